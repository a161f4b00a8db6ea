/*
 * Defines an immutable-style message for a signaling response, holding a sequence number, a status
 * code, six text fields and an optional nested TokenInfo, along with read-only interfaces for it
 * and its token. Parsing goes through PARSER into a private stream constructor that fills fields
 * tag by tag, and changes are made by getting a Builder from newBuilder or toBuilder_2. Text
 * fields are stored as either a String or a ByteString, and the getters convert between the two
 * and cache the result. writeTo and getSerializedSize skip the same default-valued fields, so they
 * must stay in step, and both the size and the hash code are cached after their first computation.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.af;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

public final class Signal {
  /**
   * Both Response.getDescriptor and internalGetFieldAccessorTable read these statics, and the
   * latter binds the table to Response and its Builder before returning it.
   */
  private static final Descriptors.a_2 internal_static_signal_Response_descriptor;
  private static final GeneratedMessageV3.e internal_static_signal_Response_fieldAccessorTable;

  /**
   * Read-only view of the nested token message, with an integer expiry and a token that can be
   * read as a String or as raw bytes.
   */
  public interface TokenInfoOrBuilder extends ar_2 {
    int getExpire();

    String getToken();

    ByteString getTokenBytes();
  }

  /**
   * Accessors that Response implements; each text field has a String and a ByteString form, and
   * hasTokenInfo is the only way to tell an absent token from an empty one, because getTokenInfo
   * never returns null in Response.
   */
  public interface ResponseOrBuilder extends
      ar_2 {

    long getSeq();

    int getCode();

    String getReason();

    ByteString
        getReasonBytes();

    String getFrom();

    ByteString
        getFromBytes();

    String getTo();

    ByteString
        getToBytes();

    String getCallid();

    ByteString
        getCallidBytes();

    String getSdp();

    ByteString
        getSdpBytes();

    String getNonce();

    ByteString
        getNonceBytes();

    boolean hasTokenInfo();

    TokenInfo getTokenInfo();

    TokenInfoOrBuilder getTokenInfoOrBuilder();
  }

  public static final class Response extends
      GeneratedMessageV3 implements
      ResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Built with the no-argument constructor, so every scalar is zero, every string is empty and
     * tokenInfo_ is null; newBuilder starts from it, and toBuilder_2 compares against it by
     * identity.
     */
    private static final Response DEFAULT_INSTANCE = new Response();
    /**
     * Every static parseFrom overload ends up in this parser, which hands the input to the private
     * stream constructor.
     */
    private static final aw<Response> PARSER = new com.google.protobuf.c<Response>() {
      @Override
      public final Response parsePartialFrom(l input, x extensionRegistry)
              throws InvalidProtocolBufferException {
        return new Response(input, extensionRegistry);
      }
    };

    /**
     * These bridge overrides return the same default instance and the same builders as their typed
     * counterparts further down.
     */
    @Override
    public final ao getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

    @Override
    public final ao.a_2 newBuilderForType_2() {
      return newBuilderForType();
    }

    public final an.a_2 toBuilder() {
      return toBuilder_2();
    }

    // Use Response.newBuilder() to construct.
    private Response(GeneratedMessageV3.a_2<?> builder) {
      super(builder);
    }
    /**
     * Strings start as "" so that the getters never return null, and tokenInfo_ stays null to mean
     * the token is absent.
     */
    private Response() {
      seq_ = 0L;
      code_ = 0;
      reason_ = "";
      from_ = "";
      to_ = "";
      callid_ = "";
      sdp_ = "";
      nonce_ = "";
    }

    @Override
    public final bp
    getUnknownFields() {
      return bp.FF();
    }
    // Reads fields by tag until the end of input or a tag that cannot be skipped.
    private Response(
            l input,
            x extensionRegistry)
            throws InvalidProtocolBufferException {
      // Runs the defaults first so that any field missing from the input keeps its zero or empty
      // value.
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.vL();
          switch (tag) {
            // A tag of 0 ends the loop and is treated as the end of the input.
            case 0:
              done = true;
              break;
            default: {
              // Any tag not listed below is passed to input.eB; a false result stops reading, and
              // otherwise the loop moves on to the next tag.
              if (!input.eB(tag)) {
                done = true;
              }
              break;
            }
            // Each tag is the field number times 8 plus the wire type, so 8 is field 1 as a
            // varint, 16 is field 2 as a varint, 26 is field 3 length-delimited, and so on up to
            // 74, which is field 9 length-delimited.
            case 8: {

              seq_ = input.vS();
              break;
            }
            case 16: {

              code_ = input.vR();
              break;
            }
            // The value is stored in the Object field exactly as returned, because the getters
            // accept either a String or a ByteString there.
            case 26: {
              reason_ = input.vO();
              break;
            }
            case 34: {
              from_ = input.vO();
              break;
            }
            case 42: {
              to_ = input.vO();
              break;
            }
            case 50: {
              callid_ = input.vO();
              break;
            }
            case 58: {
              sdp_ = input.vO();
              break;
            }
            case 66: {
              nonce_ = input.vO();
              break;
            }
            // If field 9 appears more than once, the earlier message is turned into a builder and
            // the new one is merged on top, so later occurrences add to earlier ones instead of
            // replacing them.
            case 74: {
              TokenInfo.Builder subBuilder = null;
              if (tokenInfo_ != null) {
                subBuilder = tokenInfo_.toBuilder_2();
              }
              tokenInfo_ = input.a(TokenInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(tokenInfo_);
                tokenInfo_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // This runs whether parsing completed or failed.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.a_2
    getDescriptor() {
      return Signal.internal_static_signal_Response_descriptor;
    }

    @Override
    protected final GeneratedMessageV3.e
    internalGetFieldAccessorTable() {
      return Signal.internal_static_signal_Response_fieldAccessorTable
          .e(
              Response.class, Builder.class);
    }

    public static final int SEQ_FIELD_NUMBER = 1;
    private long seq_;
    public long getSeq() {
      return seq_;
    }

    public static final int CODE_FIELD_NUMBER = 2;
    private int code_;
    public int getCode() {
      return code_;
    }

    public static final int REASON_FIELD_NUMBER = 3;
    /**
     * Holds either a String or a ByteString, and is volatile so that a cached conversion written
     * by one thread is seen by the others.
     */
    private volatile Object reason_;
    // String fields hold either a String or a ByteString and cache the form last asked for.
    public String getReason() {
      Object ref = reason_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        // The decoded String replaces the ByteString, so later getReason calls skip decoding; a
        // later getReasonBytes call swaps it back again.
        String s = bs.vA();
        reason_ = s;
        return s;
      }
    }
    public ByteString
    getReasonBytes() {
      Object ref = reason_;
      if (ref instanceof String) {
        // The String is encoded once and cached as a ByteString, which writeTo and
        // getSerializedSize rely on when they test for emptiness.
        ByteString b =
            ByteString.df(
                (String) ref);
        reason_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * from_, to_, callid_, sdp_ and nonce_ use the same String/ByteString caching as reason_, with
     * field numbers 4 to 8.
     */
    public static final int FROM_FIELD_NUMBER = 4;
    private volatile Object from_;
    public String getFrom() {
      Object ref = from_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.vA();
        from_ = s;
        return s;
      }
    }
    public ByteString
    getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.df(
                (String) ref);
        from_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TO_FIELD_NUMBER = 5;
    private volatile Object to_;
    public String getTo() {
      Object ref = to_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.vA();
        to_ = s;
        return s;
      }
    }
    public ByteString
    getToBytes() {
      Object ref = to_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.df(
                (String) ref);
        to_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int CALLID_FIELD_NUMBER = 6;
    private volatile Object callid_;
    public String getCallid() {
      Object ref = callid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.vA();
        callid_ = s;
        return s;
      }
    }
    public ByteString
    getCallidBytes() {
      Object ref = callid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.df(
                (String) ref);
        callid_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SDP_FIELD_NUMBER = 7;
    private volatile Object sdp_;
    public String getSdp() {
      Object ref = sdp_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.vA();
        sdp_ = s;
        return s;
      }
    }
    public ByteString
    getSdpBytes() {
      Object ref = sdp_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.df(
                (String) ref);
        sdp_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NONCE_FIELD_NUMBER = 8;
    private volatile Object nonce_;
    public String getNonce() {
      Object ref = nonce_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.vA();
        nonce_ = s;
        return s;
      }
    }
    public ByteString
    getNonceBytes() {
      Object ref = nonce_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.df(
                (String) ref);
        nonce_ = b;

        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TOKEN_INFO_FIELD_NUMBER = 9;
    /**
     * A null value means field 9 was never set, whether by parsing or by the builder.
     */
    private TokenInfo tokenInfo_;
    public boolean hasTokenInfo() {
      return tokenInfo_ != null;
    }
    public TokenInfo getTokenInfo() {
      // An absent token returns the shared default TokenInfo instead of null, so an empty token
      // and a missing token look the same here and only hasTokenInfo separates them.
      return tokenInfo_ == null ? TokenInfo.getDefaultInstance() : tokenInfo_;
    }
    public TokenInfoOrBuilder getTokenInfoOrBuilder() {
      return getTokenInfo();
    }

    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized; the first call
     * finds -1, records 1 and returns true, and no path here ever sets 0.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // A field at its default value produces no bytes, which matches the parser keeping defaults
      // for absent tags; for example, seq_ = 0 and code_ = 0 with an empty reason write nothing
      // for fields 1 to 3.
      if (seq_ != 0L) {
        output.n(1, seq_);
      }
      if (code_ != 0) {
        output.aC(2, code_);
      }
      // Calling getReasonBytes also caches reason_ as a ByteString, so the emptiness test works on
      // the encoded bytes and the write that follows reuses them.
      if (!getReasonBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 3, reason_);
      }
      if (!getFromBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 4, from_);
      }
      if (!getToBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 5, to_);
      }
      if (!getCallidBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 6, callid_);
      }
      if (!getSdpBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 7, sdp_);
      }
      if (!getNonceBytes().isEmpty()) {
        GeneratedMessageV3.writeString(output, 8, nonce_);
      }
      // A present token is written even if it is itself empty, so hasTokenInfo stays true after a
      // round trip.
      if (tokenInfo_ != null) {
        output.a(9, getTokenInfo());
      }
    }

    @Override
    public int getSerializedSize() {
      // -1 marks a size not yet computed; every condition below mirrors writeTo, so the cached
      // size matches the bytes actually written.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (seq_ != 0L) {
        size += CodedOutputStream
          .p(1, seq_);
      }
      if (code_ != 0) {
        size += CodedOutputStream
          .aF(2, code_);
      }
      if (!getReasonBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(3, reason_);
      }
      if (!getFromBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(4, from_);
      }
      if (!getToBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(5, to_);
      }
      if (!getCallidBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(6, callid_);
      }
      if (!getSdpBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(7, sdp_);
      }
      if (!getNonceBytes().isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(8, nonce_);
      }
      if (tokenInfo_ != null) {
        size += CodedOutputStream
          .c(9, getTokenInfo());
      }
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Equality compares values through the getters, so the same text held as a String on one
      // side and as a ByteString on the other still matches; the tokens must agree on presence,
      // and their contents are compared only when both are present.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Response)) {
        return super.equals(obj);
      }
      Response other = (Response) obj;

      boolean result = true;
      result = result && (getSeq()
          == other.getSeq());
      result = result && (getCode()
          == other.getCode());
      result = result && getReason()
          .equals(other.getReason());
      result = result && getFrom()
          .equals(other.getFrom());
      result = result && getTo()
          .equals(other.getTo());
      result = result && getCallid()
          .equals(other.getCallid());
      result = result && getSdp()
          .equals(other.getSdp());
      result = result && getNonce()
          .equals(other.getNonce());
      result = result && (hasTokenInfo() == other.hasTokenInfo());
      if (hasTokenInfo()) {
        result = result && getTokenInfo()
            .equals(other.getTokenInfo());
      }
      return result;
    }

    @Override
    public int hashCode() {
      // A stored value of 0 counts as not computed, so a hash that really comes out as 0 is
      // recomputed on every call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Each field mixes in its field number and then its value, using the primes 37 and 53; the
      // token contributes only when present, in line with equals.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      hash = (37 * hash) + SEQ_FIELD_NUMBER;
      hash = (53 * hash) + af.hashLong(
          getSeq());
      hash = (37 * hash) + CODE_FIELD_NUMBER;
      hash = (53 * hash) + getCode();
      hash = (37 * hash) + REASON_FIELD_NUMBER;
      hash = (53 * hash) + getReason().hashCode();
      hash = (37 * hash) + FROM_FIELD_NUMBER;
      hash = (53 * hash) + getFrom().hashCode();
      hash = (37 * hash) + TO_FIELD_NUMBER;
      hash = (53 * hash) + getTo().hashCode();
      hash = (37 * hash) + CALLID_FIELD_NUMBER;
      hash = (53 * hash) + getCallid().hashCode();
      hash = (37 * hash) + SDP_FIELD_NUMBER;
      hash = (53 * hash) + getSdp().hashCode();
      hash = (37 * hash) + NONCE_FIELD_NUMBER;
      hash = (53 * hash) + getNonce().hashCode();
      if (hasTokenInfo()) {
        hash = (37 * hash) + TOKEN_INFO_FIELD_NUMBER;
        hash = (53 * hash) + getTokenInfo().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The ByteString and byte[] forms call PARSER directly, while the stream forms go through
     * parseWithIOException and declare IOException.
     */
    public static Response parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Response parseFrom(
            ByteString data,
            x extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Response parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Response parseFrom(
            byte[] data,
            x extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Response parseFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Response parseFrom(
            InputStream input,
            x extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The delimited forms first read a length prefix and then parse only that many bytes, which
     * lets several messages share one stream.
     */
    public static Response parseDelimitedFrom(InputStream input)
            throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Response parseDelimitedFrom(
            InputStream input,
            x extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Response parseFrom(
            l input)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Response parseFrom(
            l input,
            x extensionRegistry)
            throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * A new builder starts from the default instance, so it holds all-default values until fields
     * are set.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder_2();
    }
    public static Builder newBuilder(Response prototype) {
      // The prototype's fields are merged into an empty builder, which gives a copy that can be
      // edited.
      return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
    }
    public Builder toBuilder_2() {
      // The default instance gets a plain new Builder, and any other instance is copied into one
      // through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        GeneratedMessageV3.b parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same PARSER instance as getParserForType.
     */
    public static aw<Response> parser() {
      return PARSER;
    }

    @Override
    public aw<Response> getParserForType() {
      return PARSER;
    }

    @Override
    public Response getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }
  }

}
