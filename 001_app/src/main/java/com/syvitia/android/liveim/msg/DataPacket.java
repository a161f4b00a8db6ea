/*
 * Packet holder for the live client. It carries request and response command IDs and struct names,
 * a JSON string and an ordered list of raw byte buffers, and its helpers append a buffer or read
 * one back by position.
 */
package com.syvitia.android.liveim.msg;

import java.util.ArrayList;

public class DataPacket
{

	public long iMMFuncID;
	public long iRequestCmdID;
	public String strRequestStructName;
	public String strJson;

    /**
     * Starts empty and keeps buffers in the order addBufferToList received them.
     */
    public ArrayList<byte[]> bufferList = new ArrayList<>();

    public byte[] getBufferFromList(int index) {
        // An index past the end gives null instead of an exception: with two buffers, index 2
        // returns null. A negative index still reaches ArrayList.get, which throws
        // IndexOutOfBoundsException.
        if (index >= bufferList.size()) {
            return null;
        } else {
            return bufferList.get(index);
        }
    }

    public void addBufferToList(byte[] buffer) {
        bufferList.add(buffer);
    }
	
	public long iResponseCmdID;
	public String strResponseStructName;
	
}
