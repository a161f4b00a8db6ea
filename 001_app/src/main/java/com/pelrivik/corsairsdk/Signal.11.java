/*
 * Holds the protobuf message type Request of the signal schema together with read-only views of
 * several nested messages. Incoming bytes reach Request through PARSER, whose stream constructor
 * reads tags in a loop and fills the plain fields, the repeated confMember_ list and the one-of
 * pair param_ and paramCase_. Getters read those fields back, and writeTo and getSerializedSize
 * walk the same fields in ascending field-number order, skipping defaults, so the two must stay in
 * step. String fields hold either a String or a ByteString and switch form on demand, and the
 * serialized size is computed once and then reused.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.aj;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ay;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;

/**
 * Outer holder class; its two static fields feed the descriptor and the reflection accessor table
 * of Request.
 */
public final class Signal {
    /**
     * Returned as-is by Request.getDescriptor.
     */
    private static final Descriptors.a_2 internal_static_signal_Request_descriptor;
    /**
     * Bound to Request and its Builder in internalGetFieldAccessorTable before it is handed back.
     */
    private static final GeneratedMessageV3.e internal_static_signal_Request_fieldAccessorTable;

    /**
     * Read-only view of a conference join parameter; each text field comes both as a String and as
     * a ByteString.
     */
    public interface ConfJoinParaOrBuilder extends ar_2 {
        String getAddr();

        ByteString getAddrBytes();

        boolean getMute();

        int getPort();
    }

    /**
     * Read-only view of the conference invite parameter with three SSRC numbers.
     */
    public interface ConfInvParaOrBuilder extends ar_2 {
        int getAudioSsrc();

        int getVideoSsrc();

        int getVideoSsrc2();
    }

    /**
     * Read-only view of a candidate entry; label and sdp each have a String and a ByteString
     * getter.
     */
    public interface CandidateRequestOrBuilder extends ar_2 {
        int getId();

        String getLabel();

        ByteString getLabelBytes();

        String getSdp();

        ByteString getSdpBytes();
    }

    /**
     * Read-only view of a token and its expiry.
     */
    public interface TokenInfoOrBuilder extends ar_2 {

        int getExpire();

        String getToken();

        ByteString
        getTokenBytes();
    }

    /**
     * Read-only view of the authentication part; all four text fields come in String and
     * ByteString forms.
     */
    public interface AuthRequestOrBuilder extends ar_2 {

        String getAuth();

        ByteString
        getAuthBytes();

        String getNonce();

        ByteString
        getNonceBytes();

        String getSimpleAuth();

        ByteString
        getSimpleAuthBytes();

        String getUser();

        ByteString
        getUserBytes();
    }

    /**
     * Immutable message: every field is set by a constructor and then only read, apart from the
     * String/ByteString caching in the getters and the memoized size and initialization flags.
     */
    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        public static final int TO_FIELD_NUMBER = 4;
        public static final int UA_FIELD_NUMBER = 11;
        public static final int VIDEO_OPEN_FIELD_NUMBER = 112;
        private static final long serialVersionUID = 0L;
        /**
         * Built with the no-arg constructor, so every field holds its default; the getters for
         * auth, token info and the one-of cases return such default instances when nothing is set.
         */
        private static final Request DEFAULT_INSTANCE = new Request();
        /**
         * Each parse creates a new Request through the stream constructor.
         */
        private static final aw<Request> PARSER = new com.google.protobuf.c<Request>() {
            @Override
            public final Request parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Request(input, extensionRegistry);
            }
        };
        private int bitField0_;
        /**
         * Field number of the active one-of case in param_ (109 to 115); 0 means no case has been
         * read, and every one-of getter then returns its default.
         */
        private int paramCase_ = 0;
        /**
         * -1 means not checked yet and 1 means checked; isInitialized stores 1 on its first call.
         */
        private byte memoizedIsInitialized = -1;
        private long seq_;
        private int method_;
        /**
         * Holds a String or a ByteString; the getter pair converts between the two and stores the
         * result back, and volatile makes that stored value visible to other threads.
         */
        private volatile Object from_;
        private volatile Object to_;
        private volatile Object callid_;
        private volatile Object sdp_;
        /**
         * Repeated field 8; it starts as ai.ceZ and is replaced only when the parser meets a field
         * 8 element.
         */
        private aj confMember_;
        private long expire_;
        private volatile Object ua_;
        private AuthRequest auth_;
        private TokenInfo tokenInfo_;
        /**
         * Holds a nested message for cases 109, 110, 111 and 114, or a Boolean for cases 112, 113
         * and 115; paramCase_ tells which, and every reader checks it before casting.
         */
        private Object param_;

        /**
         * Bridges the library's generic getters to the typed ones defined on this class.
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

        /**
         * Used when a builder produces the message; field values come from the builder, not from
         * the defaults below.
         */
        private Request(GeneratedMessageV3.a_2<?> builder) {
            super(builder);
        }

        /**
         * Sets proto3 defaults (zero, empty string, the shared empty list) so fields absent from
         * the input keep them.
         */
        private Request() {
            seq_ = 0L;
            method_ = 0;
            from_ = "";
            to_ = "";
            callid_ = "";
            sdp_ = "";
            confMember_ = ai.ceZ;
            expire_ = 0L;
            ua_ = "";
        }

        @Override
        public final bp
        getUnknownFields() {
            return bp.FF();
        }

        /**
         * Reads the message tag by tag. Each tag is field number times 8 plus the wire type, so
         * the switch picks both the field and its encoding.
         */
        private Request(
                l input,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            // Runs the default constructor first, so a field never seen in the input keeps its
            // default.
            this();
            // Bit 0x80 records that this parse has put a new list in confMember_, and the finally
            // block converts only that list.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.vL();
                    switch (tag) {
                        // A tag of 0 marks the end of the input and stops the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 8 is 1 times 8 plus 0, so field 1 as a varint, stored in seq_.
                        case 8: {
                            seq_ = input.vS();
                            break;
                        }
                        case 16: {
                            method_ = input.vR();
                            break;
                        }
                        // Tag 26 is 3 times 8 plus 2, so field 3 as length-delimited bytes; the
                        // ByteString form is kept until getFrom asks for a String.
                        case 26: {
                            from_ = input.vO();
                            break;
                        }
                        case 34: {
                            to_ = input.vO();
                            break;
                        }
                        case 42: {
                            callid_ = input.vO();
                            break;
                        }
                        case 50: {
                            sdp_ = input.vO();
                            break;
                        }
                        case 58: {
                            // If field 7 appears twice, the earlier value's builder merges the new
                            // one, so fields set only in the first copy survive in auth_.
                            AuthRequest.Builder subBuilder = null;
                            if (auth_ != null) {
                                subBuilder = auth_.toBuilder_2();
                            }
                            auth_ = input.a(AuthRequest.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(auth_);
                                auth_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 66: {
                            String s = input.vO();
                            // the repeated list is made mutable on its first element
                            if ((mutable_bitField0_ & 0x80) != 0x80) {
                                confMember_ = new ai();
                                mutable_bitField0_ |= 0x80;
                            }
                            confMember_.add(s);
                            break;
                        }
                        case 72: {
                            expire_ = input.vS();
                            break;
                        }
                        case 82: {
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
                        case 90: {
                            ua_ = input.vO();
                            break;
                        }
                        // Tag 874 is 109 times 8 plus 2, field 109. A merge with the old value
                        // happens only when the current case is already 109; otherwise any other
                        // case in param_ is simply replaced.
                        case 874: {
                            CandidateRequest.Builder subBuilder = null;
                            if (paramCase_ == 109) {
                                subBuilder = ((CandidateRequest) param_).toBuilder_2();
                            }
                            param_ = input.a(CandidateRequest.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((CandidateRequest) param_);
                                param_ = subBuilder.buildPartial();
                            }
                            paramCase_ = 109;
                            break;
                        }
                        case 882: {
                            ConfInvPara.Builder subBuilder = null;
                            if (paramCase_ == 110) {
                                subBuilder = ((ConfInvPara) param_).toBuilder_2();
                            }
                            param_ = input.a(ConfInvPara.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((ConfInvPara) param_);
                                param_ = subBuilder.buildPartial();
                            }
                            paramCase_ = 110;
                            break;
                        }
                        case 890: {
                            ConfChangePara.Builder subBuilder = null;
                            if (paramCase_ == 111) {
                                subBuilder = ((ConfChangePara) param_).toBuilder_2();
                            }
                            param_ = input.a(ConfChangePara.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((ConfChangePara) param_);
                                param_ = subBuilder.buildPartial();
                            }
                            paramCase_ = 111;
                            break;
                        }
                        // Tag 896 is 112 times 8 plus 0, a varint boolean. It overwrites param_
                        // directly, with no merging, whatever case was set before.
                        case 896: {
                            paramCase_ = 112;
                            param_ = input.vN();
                            break;
                        }
                        case 904: {
                            paramCase_ = 113;
                            param_ = input.vN();
                            break;
                        }
                        case 914: {
                            ConfJoinPara.Builder subBuilder = null;
                            if (paramCase_ == 114) {
                                subBuilder = ((ConfJoinPara) param_).toBuilder_2();
                            }
                            param_ = input.a(ConfJoinPara.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom((ConfJoinPara) param_);
                                param_ = subBuilder.buildPartial();
                            }
                            paramCase_ = 114;
                            break;
                        }
                        case 920: {
                            paramCase_ = 115;
                            param_ = input.vN();
                            break;
                        }
                        // Any tag not listed goes to eB; when that call returns false, the loop
                        // ends.
                        default: {
                            if (!input.eB(tag)) {
                                done = true;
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
                if ((mutable_bitField0_ & 0x80) == 0x80) {
                    confMember_ = confMember_.DK();
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.a_2
        getDescriptor() {
            return Signal.internal_static_signal_Request_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.e
        internalGetFieldAccessorTable() {
            return Signal.internal_static_signal_Request_fieldAccessorTable
                    .e(
                            Request.class, Builder.class);
        }

        /**
         * Maps paramCase_ to the enum; 0 stands for no case set.
         */
        @Override
        public final ParamCase getParamCase() {
            return ParamCase.forNumber(paramCase_);
        }

        @Override
        public final long getSeq() {
            return seq_;
        }

        @Override
        public final int getMethodValue() {
            return method_;
        }

        /**
         * A method number that RequestMethod.valueOf does not know gives UNRECOGNIZED here, while
         * getMethodValue still returns the raw number.
         */
        @Override
        public final RequestMethod getMethod() {
            RequestMethod result = RequestMethod.valueOf(method_);
            return result == null ? RequestMethod.UNRECOGNIZED : result;
        }

        /**
         * When from_ holds bytes, the String from vA replaces them, so later calls take the String
         * branch at once; getTo, getCallid, getSdp and getUa work the same way.
         */
        @Override
        public final String getFrom() {
            Object ref = from_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).vA();
                from_ = s;
                return s;
            }
        }

        /**
         * The reverse conversion: a String is turned into a ByteString and cached, so writeTo and
         * getSerializedSize, which call this for their emptiness test, leave from_ in byte form.
         */
        @Override
        public final ByteString
        getFromBytes() {
            Object ref = from_;
            if (ref instanceof String) {
                ByteString b = ByteString.df((String) ref);
                from_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final String getTo() {
            Object ref = to_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).vA();
                to_ = s;
                return s;
            }
        }

        @Override
        public final ByteString
        getToBytes() {
            Object ref = to_;
            if (ref instanceof String) {
                ByteString b = ByteString.df((String) ref);
                to_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final String getCallid() {
            Object ref = callid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).vA();
                callid_ = s;
                return s;
            }
        }

        @Override
        public final ByteString
        getCallidBytes() {
            Object ref = callid_;
            if (ref instanceof String) {
                ByteString b = ByteString.df((String) ref);
                callid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final String getSdp() {
            Object ref = sdp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).vA();
                sdp_ = s;
                return s;
            }
        }

        @Override
        public final ByteString
        getSdpBytes() {
            Object ref = sdp_;
            if (ref instanceof String) {
                ByteString b = ByteString.df((String) ref);
                sdp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Presence test for field 7: false means getAuth returns the default instance, not a
         * message that was read.
         */
        @Override
        public final boolean hasAuth() {
            return auth_ != null;
        }

        @Override
        public final AuthRequest getAuth() {
            return auth_ == null ? AuthRequest.getDefaultInstance() : auth_;
        }

        @Override
        public final AuthRequestOrBuilder getAuthOrBuilder() {
            return getAuth();
        }

        /**
         * Returns the list object itself; index-based getters below throw if the index is out of
         * range of that list.
         */
        @Override
        public final ay
        getConfMemberList() {
            return confMember_;
        }

        @Override
        public final int getConfMemberCount() {
            return confMember_.size();
        }

        @Override
        public final String getConfMember(int index) {
            return confMember_.get(index);
        }

        @Override
        public final ByteString
        getConfMemberBytes(int index) {
            return confMember_.fp(index);
        }

        @Override
        public final long getExpire() {
            return expire_;
        }

        @Override
        public final boolean hasTokenInfo() {
            return tokenInfo_ != null;
        }

        @Override
        public final TokenInfo getTokenInfo() {
            return tokenInfo_ == null ? TokenInfo.getDefaultInstance() : tokenInfo_;
        }

        @Override
        public final TokenInfoOrBuilder getTokenInfoOrBuilder() {
            return getTokenInfo();
        }

        @Override
        public final String getUa() {
            Object ref = ua_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                String s = ((ByteString) ref).vA();
                ua_ = s;
                return s;
            }
        }

        @Override
        public final ByteString
        getUaBytes() {
            Object ref = ua_;
            if (ref instanceof String) {
                ByteString b = ByteString.df((String) ref);
                ua_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Returns the candidate only when case 109 is active; any other case gives the default
         * instance, never null.
         */
        @Override
        public final CandidateRequest getCand() {
            return paramCase_ == 109 ? (CandidateRequest) param_ : CandidateRequest.getDefaultInstance();
        }

        @Override
        public final CandidateRequestOrBuilder getCandOrBuilder() {
            return paramCase_ == 109 ? (CandidateRequest) param_ : CandidateRequest.getDefaultInstance();
        }

        @Override
        public final ConfInvPara getConfInv() {
            return paramCase_ == 110 ? (ConfInvPara) param_ : ConfInvPara.getDefaultInstance();
        }

        @Override
        public final ConfInvParaOrBuilder getConfInvOrBuilder() {
            return paramCase_ == 110 ? (ConfInvPara) param_ : ConfInvPara.getDefaultInstance();
        }

        @Override
        public final ConfChangePara getConfChg() {
            return paramCase_ == 111 ? (ConfChangePara) param_ : ConfChangePara.getDefaultInstance();
        }

        @Override
        public final ConfChangeParaOrBuilder getConfChgOrBuilder() {
            return paramCase_ == 111 ? (ConfChangePara) param_ : ConfChangePara.getDefaultInstance();
        }

        /**
         * False both when case 112 is not active and when it is active with false; getParamCase
         * tells the two apart.
         */
        @Override
        public final boolean getVideoOpen() {
            return paramCase_ == 112 ? ((Boolean) param_).booleanValue() : false;
        }

        @Override
        public final boolean getConfMute() {
            return paramCase_ == 113 ? ((Boolean) param_).booleanValue() : false;
        }

        @Override
        public final ConfJoinPara getConfJoin() {
            return paramCase_ == 114 ? (ConfJoinPara) param_ : ConfJoinPara.getDefaultInstance();
        }

        @Override
        public final ConfJoinParaOrBuilder getConfJoinOrBuilder() {
            return paramCase_ == 114 ? (ConfJoinPara) param_ : ConfJoinPara.getDefaultInstance();
        }

        @Override
        public final boolean getAudioOpen() {
            return paramCase_ == 115 ? ((Boolean) param_).booleanValue() : false;
        }

        /**
         * No field is checked: the first call stores 1 and returns true, and later calls return
         * the stored value.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending number order. Scalars are skipped when zero, strings when
         * empty and messages when null, and at most one one-of case is written, matching what the
         * stream constructor reads back.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (seq_ != 0L) {
                output.n(1, seq_);
            }
            // The method is written only when it differs from REGISTER's number, so a REGISTER
            // request leaves field 2 out and a reader gets it back as the default.
            if (method_ != RequestMethod.REGISTER.getNumber()) {
                output.aC(2, method_);
            }
            // Calling getFromBytes here caches from_ as a ByteString, so writeString then gets
            // bytes rather than a String.
            if (!getFromBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, from_);
            }
            if (!getToBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, to_);
            }
            if (!getCallidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, callid_);
            }
            if (!getSdpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, sdp_);
            }
            if (auth_ != null) {
                output.a(7, getAuth());
            }
            // Each element is written as its own field 8 entry, with no packing, in list order.
            for (int i = 0; i < confMember_.size(); i++) {
                GeneratedMessageV3.writeString(output, 8, confMember_.fo(i));
            }
            if (expire_ != 0L) {
                output.n(9, expire_);
            }
            if (tokenInfo_ != null) {
                output.a(10, getTokenInfo());
            }
            if (!getUaBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, ua_);
            }
            // Only the branch matching paramCase_ fires, so a single one-of field reaches the
            // output.
            if (paramCase_ == 109) {
                output.a(109, (CandidateRequest) param_);
            }
            if (paramCase_ == 110) {
                output.a(110, (ConfInvPara) param_);
            }
            if (paramCase_ == 111) {
                output.a(111, (ConfChangePara) param_);
            }
            if (paramCase_ == 112) {
                output.p(112, ((Boolean) param_).booleanValue());
            }
            if (paramCase_ == 113) {
                output.p(113, ((Boolean) param_).booleanValue());
            }
            if (paramCase_ == 114) {
                output.a(114, (ConfJoinPara) param_);
            }
            if (paramCase_ == 115) {
                output.p(115, ((Boolean) param_).booleanValue());
            }
        }

        /**
         * The result is stored in memoizedSize, so it stays correct only because the fields do not
         * change after construction; every condition below must match the one in writeTo for the
         * same field.
         */
        @Override
        public final int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (seq_ != 0L) {
                size += CodedOutputStream
                        .p(1, seq_);
            }
            if (method_ != RequestMethod.REGISTER.getNumber()) {
                size += CodedOutputStream
                        .aI(2, method_);
            }
            if (!getFromBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, from_);
            }
            if (!getToBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, to_);
            }
            if (!getCallidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(5, callid_);
            }
            if (!getSdpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, sdp_);
            }
            if (auth_ != null) {
                size += CodedOutputStream
                        .c(7, getAuth());
            }
            {
                // For members "a" and "bc", dataSize is 1+1 plus 1+2, which is 5; the tag bytes
                // below add 2, giving 7.
                int dataSize = 0;
                for (int i = 0; i < confMember_.size(); i++) {
                    dataSize += computeStringSizeNoTag(confMember_.fo(i));
                }
                size += dataSize;
                // one tag byte per element
                size += 1 * getConfMemberList().size();
            }
            if (expire_ != 0L) {
                size += CodedOutputStream
                        .p(9, expire_);
            }
            if (tokenInfo_ != null) {
                size += CodedOutputStream
                        .c(10, getTokenInfo());
            }
            if (!getUaBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(11, ua_);
            }
            if (paramCase_ == 109) {
                size += CodedOutputStream
                        .c(109, (CandidateRequest) param_);
            }
            if (paramCase_ == 110) {
                size += CodedOutputStream
                        .c(110, (ConfInvPara) param_);
            }
            if (paramCase_ == 111) {
                size += CodedOutputStream
                        .c(111, (ConfChangePara) param_);
            }
            if (paramCase_ == 112) {
                size += CodedOutputStream
                        .q(112, ((Boolean) param_).booleanValue());
            }
            if (paramCase_ == 113) {
                size += CodedOutputStream
                        .q(113, ((Boolean) param_).booleanValue());
            }
            if (paramCase_ == 114) {
                size += CodedOutputStream
                        .c(114, (ConfJoinPara) param_);
            }
            if (paramCase_ == 115) {
                size += CodedOutputStream
                        .q(115, ((Boolean) param_).booleanValue());
            }
            // Caching the size here means later calls return at once through the check at the top.
            memoizedSize = size;
            return size;
        }
    }
}
