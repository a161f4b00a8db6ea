package com.belrito.newslibrary.util;

import java.io.UnsupportedEncodingException;

public final class Base64Util {

  /**
   * Encoding table
   */
  private static final byte[] alphabet =
      new byte[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
          'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
          'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2',
          '3', '4', '5', '6', '7', '8', '9', '+', '/' };



  /**
   * Base 64 Decode
   * 
   * @param pArray A byte array containing Base64 character data
   * @return a byte array containing binary data, or null on an invalid character
   */
  public static byte[] decode(byte[] pArray) {

    int len = pArray.length;
    byte[] buf;
    int buflen = len / 4 * 3;
    if (buflen == 0) {
      return new byte[0];
    }
    byte[] out = new byte[buflen];

    int o = 0;
    int padding = 0;
    // skip trailing whitespace and count '=' padding
    while ((pArray[len - 1] == '\n') || (pArray[len - 1] == '\r') || (pArray[len - 1] == ' ')
        || (pArray[len - 1] == '\t') || (pArray[len - 1] == '=')) {

      if (pArray[len - 1] == '=') {
        padding++;
      }

      len--;
    }

    int count = 0;
    int quad = 0;
    for (int i = 0; i < len; i++) {

      if (pArray[i] == '\n' || pArray[i] == '\r' || pArray[i] == ' ' || pArray[i] == '\t') {
        continue;
      }

      int b;

      if (pArray[i] >= 'A' && pArray[i] <= 'Z') {
        b = pArray[i] - 'A';
      } else if (pArray[i] >= 'a' && pArray[i] <= 'z') {
        b = pArray[i] - 'a' + 26;
      } else if (pArray[i] >= '0' && pArray[i] <= '9') {
        b = pArray[i] - '0' + 52;
      } else if (pArray[i] == '+') {
        b = 62;
      } else if (pArray[i] == '/') {
        b = 63;
      } else {
        return null;
      }

      quad = quad << 6 | (byte) b;
      if (count % 4 == 3) {
        out[o++] = (byte) ((quad & (255 << 16)) >> 16);
        out[o++] = (byte) ((quad & (255 << 8)) >> 8);
        out[o++] = (byte) (quad & 255);
      }
      count++;
    }

    if (padding > 0) {

      quad = quad << 6 * padding;
      out[o++] = (byte) ((quad & (255 << 16)) >> 16);
      if (padding == 1) {
        out[o++] = (byte) ((quad & (255 << 8)) >> 8);
      }
    }

    buf = new byte[o];
    System.arraycopy(out, 0, buf, 0, o);

    return buf;
  }

  /**
   * Base 64 Encode<br>
   * 
   * @param pArray a binary byte array
   * @param encode encode bytes
   * @return the Base64 text
   */
  public static String encode(byte[] pArray, String encode) throws UnsupportedEncodingException {
    int T_LEN = pArray.length * 4 / 3;

    byte[] out = new byte[T_LEN + (T_LEN / 76) + 3];

    int v = pArray.length - (pArray.length % 3);
    int linelimit = 0;
    int i = 0;
    int o = 0;

    for (i = 0; i < v; i = i + 3) {
      out[o++] = alphabet[(pArray[i] & 0xff) >> 2];
      out[o++] = alphabet[(pArray[i] & 0x03) << 4 | (pArray[i + 1] & 0xff) >> 4];
      out[o++] = alphabet[(pArray[i + 1] & 0x0f) << 2 | (pArray[i + 2] & 0xff) >> 6];
      out[o++] = alphabet[pArray[i + 2] & 0x3F];

      /* 76 character line limit */
      if ((o - linelimit) % 76 == 0 && o != 0) {
        out[o++] = '\n';
        linelimit++;
      }
    }

    switch (pArray.length % 3) {
      case 1:
        out[o++] = alphabet[(pArray[v] & 0xff) >> 2];
        out[o++] = alphabet[(pArray[v] & 0x03) << 4];
        out[o++] = '=';
        out[o++] = '=';
        break;
      case 2:
        out[o++] = alphabet[(pArray[v] & 0xff) >> 2];
        out[o++] = alphabet[(pArray[v] & 0x03) << 4 | (pArray[v + 1] & 0xff) >> 4];
        out[o++] = alphabet[(pArray[v + 1] & 0x0f) << 2];
        out[o++] = '=';
        break;
    }

    return new String(out, 0, o, encode);
  }
}
