/*
 * Holds the Request signalling message for the protocol buffer runtime, together with read-only
 * accessor interfaces for the nested join, invite, candidate, token and auth records. Incoming
 * bytes go through PARSER, reached from the static parseFrom overloads, and become an immutable
 * Request. Outgoing or altered messages are assembled in Request.Builder: mergeFrom copies only
 * the non-default fields of another message, and buildPartial moves the builder's state into a new
 * Request. The pair paramCase_ and param_ forms a one-of group in which 0 means unset and 109 to
 * 115 select one member, and equals, hashCode, buildPartial and mergeFrom all switch on that
 * number. In the builder, bit 128 of bitField0_ tracks the conference member list; buildPartial
 * and mergeFrom both test or clear it.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.af;
import com.google.protobuf.ai;
import com.google.protobuf.aj;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ba;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

public final class Signal {
    /**
     * Descriptor of the Request message type, returned by Builder.getDescriptor and
     * Builder.getDescriptorForType.
     */
    private static final Descriptors.a_2 internal_static_signal_Request_descriptor;
    /**
     * Field accessor table that internalGetFieldAccessorTable combines with Request.class and
     * Builder.class for reflective field access.
     */
    private static final GeneratedMessageV3.e internal_static_signal_Request_fieldAccessorTable;
    
    /**
     * Read-only view of a conference join record: an address, given both as a String and as raw
     * ByteString, plus a mute flag and a port number.
     */
    public interface ConfJoinParaOrBuilder extends ar_2 {
        String getAddr();
        
        ByteString getAddrBytes();
        
        boolean getMute();
        
        int getPort();
    }
    
    /**
     * Read-only view of a conference invite record holding three SSRC integers, one for audio and
     * two for video.
     */
    public interface ConfInvParaOrBuilder extends ar_2 {
        int getAudioSsrc();
        
        int getVideoSsrc();
        
        int getVideoSsrc2();
    }
    
    /**
     * Read-only view of a candidate record: a numeric id, plus a label and an SDP text, each
     * readable as a String or as a ByteString.
     */
    public interface CandidateRequestOrBuilder extends ar_2 {
        int getId();
        
        String getLabel();
        
        ByteString getLabelBytes();
        
        String getSdp();
        
        ByteString getSdpBytes();
    }
    
    /**
     * Read-only view of a token record: the token text in String and ByteString form, plus an
     * integer expire value.
     */
    public interface TokenInfoOrBuilder extends ar_2 {
        int getExpire();
        
        String getToken();
        
        ByteString getTokenBytes();
    }
    
    /**
     * Read-only view of an auth record with four text fields, auth, nonce, simpleAuth and user,
     * each offered as a String and as a ByteString.
     */
    public interface AuthRequestOrBuilder extends ar_2 {
        String getAuth();
        
        ByteString getAuthBytes();
        
        String getNonce();
        
        ByteString getNonceBytes();
        
        String getSimpleAuth();
        
        ByteString getSimpleAuthBytes();
        
        String getUser();
        
        ByteString getUserBytes();
    }
    
    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        /**
         * Message with every field at its default; toBuilder_2 and Builder.mergeFrom compare
         * against it by identity so they can skip copying.
         */
        private static final Request DEFAULT_INSTANCE = new Request();
        /**
         * Every static parseFrom and parseDelimitedFrom overload goes through this parser, which
         * builds each message with the Request(l, x) constructor.
         */
        private static final aw<Request> PARSER = new com.google.protobuf.c<Request>() {
            @Override
            public final Request parsePartialFrom(l input, x extensionRegistry) throws InvalidProtocolBufferException {
                return new Request(input, extensionRegistry);
            }
        };
        /**
         * buildPartial always sets this to 0 on a built message.
         */
        private int bitField0_;
        /**
         * Selects which member of the one-of group param_ holds: 0 means none, and 109 to 115
         * match the tags that hashCode mixes in for cand, confInv, confChg, videoOpen, confMute,
         * confJoin and audioOpen.
         */
        private int paramCase_ = 0;
        private long seq_;
        private int method_;
        /**
         * Text fields are typed as Object; Builder.mergeFrom copies the stored object itself
         * rather than the getter's String.
         */
        private volatile Object from_;
        private volatile Object to_;
        private volatile Object callid_;
        private volatile Object sdp_;
        /**
         * Repeated conference member list, mixed into hashCode under tag 8 only when it is
         * non-empty.
         */
        private aj confMember_;
        private long expire_;
        private volatile Object ua_;
        private AuthRequest auth_;
        private TokenInfo tokenInfo_;
        /**
         * Value of the active one-of member: a nested message for cases 109, 110, 111 and 114, and
         * a boolean for cases 112, 113 and 115.
         */
        private Object param_;
        
        /**
         * Returns true for the same object and defers to super for non-Request objects. Otherwise
         * it compares every scalar and text field, and compares a sub-message only after checking
         * that both sides agree on whether it is present, so a request with auth never equals one
         * without.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Request)) {
                return super.equals(obj);
            }
            Request request = (Request) obj;
            boolean equal = ((((((getSeq() == request.getSeq()) && this.method_ == request.method_) && getFrom().equals(request.getFrom())) && getTo().equals(request.getTo())) && getCallid().equals(request.getCallid())) && getSdp().equals(request.getSdp())) && hasAuth() == request.hasAuth();
            if (hasAuth()) {
                equal = equal && getAuth().equals(request.getAuth());
            }
            equal = ((equal && getConfMemberList().equals(request.getConfMemberList())) && getExpire() == request.getExpire()) && hasTokenInfo() == request.hasTokenInfo();
            if (hasTokenInfo()) {
                equal = equal && getTokenInfo().equals(request.getTokenInfo());
            }
            equal = (equal && getUa().equals(request.getUa())) && getParamCase().equals(request.getParamCase());
            if (!equal) {
                return false;
            }
            // Reached only once getParamCase() has matched, so both messages are in the same case.
            // For example, two requests with paramCase_ 112 are equal only if getVideoOpen() also
            // matches, while case 0 falls to default and returns the result so far.
            switch (this.paramCase_) {
                case 109:
                    if (equal && getCand().equals(request.getCand())) {
                        return true;
                    }
                    return false;
                case 110:
                    if (equal && getConfInv().equals(request.getConfInv())) {
                        return true;
                    }
                    return false;
                case 111:
                    if (equal && getConfChg().equals(request.getConfChg())) {
                        return true;
                    }
                    return false;
                case 112:
                    if (equal && getVideoOpen() == request.getVideoOpen()) {
                        return true;
                    }
                    return false;
                case 113:
                    if (equal && getConfMute() == request.getConfMute()) {
                        return true;
                    }
                    return false;
                case 114:
                    if (equal && getConfJoin().equals(request.getConfJoin())) {
                        return true;
                    }
                    return false;
                case 115:
                    if (equal && getAudioOpen() == request.getAudioOpen()) {
                        return true;
                    }
                    return false;
                default:
                    return equal;
            }
        }
        
        /**
         * The result is memoized in memoizedHashCode, with 0 meaning "not yet computed", so a hash
         * that happens to come out as 0 is recomputed on every call.
         */
        @Override
        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Each field mixes in as (h * 37 + fieldNumber) * 53 + valueHash. For example, if the
            // descriptor hash were 0, the seed would be 779, and field 1 would give (779 * 37 + 1)
            // * 53 = 28824 * 53 = 1527672 before hashLong(seq) is added; int overflow simply
            // wraps.
            int hashCode = ((((((((((((getDescriptorForType().hashCode() + 779) * 37 + 1) * 53 + af.hashLong(getSeq()))
                    * 37 + 2) * 53 + this.method_) * 37 + 3) * 53 + getFrom().hashCode()) * 37 + 4) * 53
                    + getTo().hashCode()) * 37 + 5) * 53 + getCallid().hashCode()) * 37 + 6) * 53
                    + getSdp().hashCode();
            // Auth, the member list and tokenInfo are mixed in only when present or non-empty, so
            // an absent value leaves the hash unchanged, which matches how equals treats them.
            if (hasAuth()) {
                hashCode = (hashCode * 37 + 7) * 53 + getAuth().hashCode();
            }
            if (getConfMemberCount() > 0) {
                hashCode = (hashCode * 37 + 8) * 53 + getConfMemberList().hashCode();
            }
            hashCode = (hashCode * 37 + 9) * 53 + af.hashLong(getExpire());
            if (hasTokenInfo()) {
                hashCode = (hashCode * 37 + 10) * 53 + getTokenInfo().hashCode();
            }
            hashCode = (hashCode * 37 + 11) * 53 + getUa().hashCode();
            // The active one-of member is mixed in using paramCase_ itself as the field tag; when
            // paramCase_ is 0, nothing is added.
            switch (this.paramCase_) {
                case 109:
                    hashCode = (hashCode * 37 + 109) * 53 + getCand().hashCode();
                    break;
                case 110:
                    hashCode = (hashCode * 37 + 110) * 53 + getConfInv().hashCode();
                    break;
                case 111:
                    hashCode = (hashCode * 37 + 111) * 53 + getConfChg().hashCode();
                    break;
                case 112:
                    hashCode = (hashCode * 37 + 112) * 53 + af.hashBoolean(getVideoOpen());
                    break;
                case 113:
                    hashCode = (hashCode * 37 + 113) * 53 + af.hashBoolean(getConfMute());
                    break;
                case 114:
                    hashCode = (hashCode * 37 + 114) * 53 + getConfJoin().hashCode();
                    break;
                case 115:
                    hashCode = (hashCode * 37 + 115) * 53 + af.hashBoolean(getAudioOpen());
                    break;
                default:
                    break;
            }
            // Unknown fields kept from parsing go in last, with multiplier 29, so two messages
            // that differ only in unknown data usually hash differently.
            hashCode = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }
        
        /**
         * The ByteString and byte[] overloads report bad input as InvalidProtocolBufferException;
         * the stream-based overloads below go through parseWithIOException and declare
         * IOException.
         */
        public static Request parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }
        
        public static Request parseFrom(ByteString byteString, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }
        
        public static Request parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes);
        }
        
        public static Request parseFrom(byte[] bytes, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bytes, extensionRegistry);
        }
        
        public static Request parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }
        
        public static Request parseFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }
        
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read in sequence from one stream.
         */
        public static Request parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }
        
        public static Request parseDelimitedFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }
        
        /**
         * Parses from a stream of type l; the overload that takes x passes it to the parser as the
         * extension registry.
         */
        public static Request parseFrom(l input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        
        public static Request parseFrom(l input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        
        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }
        
        /**
         * Starts from the default instance, which toBuilder_2 turns into an empty Builder without
         * any merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }
        
        /**
         * Gives a builder pre-filled with every non-default field of the given request, through
         * Builder.mergeFrom.
         */
        public static Builder newBuilder(Request request) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(request);
        }
        
        /**
         * Skips the merge for DEFAULT_INSTANCE, since copying its default fields would change
         * nothing.
         */
        public final Builder toBuilder_2() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }
        
        @Override
        protected final Builder newBuilderForType(GeneratedMessageV3.b builderParent) {
            return new Builder(builderParent);
        }
        
        public static Request getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
        
        public static aw<Request> parser() {
            return PARSER;
        }
        
        @Override
        public final aw<Request> getParserForType() {
            return PARSER;
        }
        
        @Override
        public final Request getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Mutable counterpart of Request. Each nested-message field can be held either as a plain
         * value or through a ba builder (authBuilder_, candBuilder_ and so on); when that builder
         * is non-null, buildPartial reads the value from it instead.
         */
        public static final class Builder extends GeneratedMessageV3.a_2 implements RequestOrBuilder {
            private int bitField0_;
            private int paramCase_;
            private Object param_;
            private long seq_;
            private int method_;
            private Object from_;
            private Object to_;
            private Object callid_;
            private Object sdp_;
            private AuthRequest auth_;
            private ba<AuthRequest, AuthRequest.Builder, AuthRequestOrBuilder> authBuilder_;
            private aj confMember_;
            private long expire_;
            private TokenInfo tokenInfo_;
            private ba<TokenInfo, TokenInfo.Builder, TokenInfoOrBuilder> tokenInfoBuilder_;
            private Object ua_;
            /**
             * Builders for the message-typed one-of members; each is consulted by buildPartial
             * only when paramCase_ names its case.
             */
            private ba<CandidateRequest, CandidateRequest.Builder, CandidateRequestOrBuilder> candBuilder_;
            private ba<ConfInvPara, ConfInvPara.Builder, ConfInvParaOrBuilder> confInvBuilder_;
            private ba<ConfChangePara, ConfChangePara.Builder, ConfChangeParaOrBuilder> confChgBuilder_;
            private ba<ConfJoinPara, ConfJoinPara.Builder, ConfJoinParaOrBuilder> confJoinBuilder_;
            
            /**
             * These overrides exist only to satisfy the various inherited return types; each
             * forwards to one typed method such as clear_2, clone_5 or mergeFrom_15, so all entry
             * points share the same logic.
             */
            @Override
            public final an.a_2 addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return addRepeatedField_2(field, value);
            }
            
            @Override
            public final ao build_2() {
                return build();
            }
            
            @Override
            public final ao buildPartial_2() {
                return buildPartial();
            }
            
            @Override
            public final com.google.protobuf.a_2.a_3 clear() {
                return clear_2();
            }
            
            @Override
            public final an.a_2 clear_3() {
                return clear_2();
            }
            
            @Override
            public final ao.a_2 clear_4() {
                return clear_2();
            }
            
            @Override
            public final an.a_2 clearField(Descriptors.FieldDescriptor field) {
                return clearField_2(field);
            }
            
            @Override
            public final com.google.protobuf.a_2.a_3 clearOneof(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }
            
            @Override
            public final an.a_2 clearOneof_3(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }
            
            @Override
            public final com.google.protobuf.a_2.a_3 clone_6() {
                return clone_5();
            }
            
            @Override
            public final an.a_2 clone_3() {
                return clone_5();
            }
            
            @Override
            public final ao.a_2 clone_4() {
                return clone_5();
            }
            
            @Override
            public final com.google.protobuf.b.a_2 clone_2() {
                return clone_5();
            }
            
            @Override
            public final Object clone() throws CloneNotSupportedException {
                return clone_5();
            }
            
            @Override
            public final ao getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }
            
            @Override
            public final an.a_2 mergeFrom(an other) {
                return mergeFrom_14(other);
            }
            
            @Override
            public final an.a_2 mergeFrom_16(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }
            
            @Override
            public final ao.a_2 mergeFrom(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }
            
            @Override
            public final com.google.protobuf.b.a_2 mergeFrom_17(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }
            
            @Override
            public final com.google.protobuf.a_2.a_3 mergeUnknownFields(bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }
            
            @Override
            public final an.a_2 mergeUnknownFields_3(bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }
            
            @Override
            public final an.a_2 setField(Descriptors.FieldDescriptor field, Object value) {
                return setField_2(field, value);
            }
            
            @Override
            public final an.a_2 setRepeatedField_2(Descriptors.FieldDescriptor field, int index, Object value) {
                return setRepeatedField(field, index, value);
            }
            
            @Override
            public final an.a_2 setUnknownFields(bp unknownFields) {
                return setUnknownFields_2(unknownFields);
            }
            
            public static final Descriptors.a_2 getDescriptor() {
                return Signal.internal_static_signal_Request_descriptor;
            }
            
            @Override
            protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
                return internal_static_signal_Request_fieldAccessorTable.e(Request.class, Builder.class);
            }
            
            /**
             * Sets text fields to "" and nested messages to null; seq_, expire_ and bitField0_
             * start at 0 by Java field defaults, so bit 128 starts cleared.
             */
            private Builder() {
                this.paramCase_ = 0;
                this.method_ = 0;
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                this.auth_ = null;
                this.confMember_ = ai.ceZ;
                this.tokenInfo_ = null;
                this.ua_ = "";
                maybeForceBuilderInitialization();
            }
            
            /**
             * Same defaults as the no-argument constructor, but registered with a parent builder
             * through super(builderParent).
             */
            private Builder(GeneratedMessageV3.b builderParent) {
                super(builderParent);
                this.paramCase_ = 0;
                this.method_ = 0;
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                this.auth_ = null;
                this.confMember_ = ai.ceZ;
                this.tokenInfo_ = null;
                this.ua_ = "";
                maybeForceBuilderInitialization();
            }
            
            private void maybeForceBuilderInitialization() {
                if (Request.alwaysUseFieldBuilders) {
                }
            }
            
            @Override
            public final Builder clear_2() {
                super.clear_2();
                this.seq_ = 0;
                this.method_ = 0;
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                if (this.authBuilder_ == null) {
                    this.auth_ = null;
                } else {
                    this.auth_ = null;
                    this.authBuilder_ = null;
                }
                // Restores the same initial list the constructors use; -129 is ~128, so only bit
                // 128 is cleared.
                this.confMember_ = ai.ceZ;
                this.bitField0_ &= -129;
                this.expire_ = 0;
                if (this.tokenInfoBuilder_ == null) {
                    this.tokenInfo_ = null;
                } else {
                    this.tokenInfo_ = null;
                    this.tokenInfoBuilder_ = null;
                }
                this.ua_ = "";
                // paramCase_ and param_ are reset together so no stale one-of value survives.
                this.paramCase_ = 0;
                this.param_ = null;
                return this;
            }
            
            @Override
            public final Descriptors.a_2 getDescriptorForType() {
                return Signal.internal_static_signal_Request_descriptor;
            }
            
            @Override
            public final Request getDefaultInstanceForType() {
                return Request.getDefaultInstance();
            }
            
            @Override
            public final Request build() {
                Request buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }
            
            @Override
            public final Request buildPartial() {
                Request request = new Request(this);
                request.seq_ = this.seq_;
                request.method_ = this.method_;
                request.from_ = this.from_;
                request.to_ = this.to_;
                request.callid_ = this.callid_;
                request.sdp_ = this.sdp_;
                if (this.authBuilder_ == null) {
                    request.auth_ = this.auth_;
                } else {
                    request.auth_ = this.authBuilder_.EC();
                }
                // Freeze the member list before it is shared with the built message
                if ((this.bitField0_ & 128) == 128) {
                    // Runs only when bit 128 is set: confMember_ is replaced by DK()'s result and
                    // the bit is cleared, with all other bits of bitField0_ kept.
                    this.confMember_ = this.confMember_.DK();
                    this.bitField0_ &= -129;
                }
                // After this line the builder and the built request refer to the same list object.
                request.confMember_ = this.confMember_;
                request.expire_ = this.expire_;
                if (this.tokenInfoBuilder_ == null) {
                    request.tokenInfo_ = this.tokenInfo_;
                } else {
                    request.tokenInfo_ = this.tokenInfoBuilder_.EC();
                }
                request.ua_ = this.ua_;
                // Only the branch that matches paramCase_ runs. Message cases prefer their
                // builder, while the boolean cases 112, 113 and 115 copy param_ directly; with
                // paramCase_ 0, no branch runs and request.param_ is left unassigned.
                if (this.paramCase_ == 109) {
                    if (this.candBuilder_ == null) {
                        request.param_ = this.param_;
                    } else {
                        request.param_ = this.candBuilder_.EC();
                    }
                }
                if (this.paramCase_ == 110) {
                    if (this.confInvBuilder_ == null) {
                        request.param_ = this.param_;
                    } else {
                        request.param_ = this.confInvBuilder_.EC();
                    }
                }
                if (this.paramCase_ == 111) {
                    if (this.confChgBuilder_ == null) {
                        request.param_ = this.param_;
                    } else {
                        request.param_ = this.confChgBuilder_.EC();
                    }
                }
                if (this.paramCase_ == 112) {
                    request.param_ = this.param_;
                }
                if (this.paramCase_ == 113) {
                    request.param_ = this.param_;
                }
                if (this.paramCase_ == 114) {
                    if (this.confJoinBuilder_ == null) {
                        request.param_ = this.param_;
                    } else {
                        request.param_ = this.confJoinBuilder_.EC();
                    }
                }
                if (this.paramCase_ == 115) {
                    request.param_ = this.param_;
                }
                request.bitField0_ = 0;
                // The case number is copied after param_, so the request's paramCase_ always
                // matches the branch that filled param_.
                request.paramCase_ = this.paramCase_;
                onBuilt();
                return request;
            }
            
            @Override
            public final Builder clone_5() {
                return (Builder) super.clone_5();
            }
            
            @Override
            public final Builder setField_2(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.setField_2(fieldDescriptor, obj);
            }
            
            @Override
            public final Builder clearField_2(Descriptors.FieldDescriptor fieldDescriptor) {
                return (Builder) super.clearField_2(fieldDescriptor);
            }
            
            @Override
            public final Builder clearOneof_2(Descriptors.f oneof) {
                return (Builder) super.clearOneof_2(oneof);
            }
            
            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, obj);
            }
            
            @Override
            public final Builder addRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return (Builder) super.addRepeatedField_2(fieldDescriptor, obj);
            }
            
            @Override
            public final Builder mergeFrom_14(an other) {
                if (other instanceof Request) {
                    return mergeFrom((Request) other);
                }
                super.mergeFrom_14(other);
                return this;
            }
            
            public final Builder mergeFrom(Request request) {
                // Identity check: merging the default instance is a no-op, and onChanged is not
                // called.
                if (request != Request.getDefaultInstance()) {
                    // A scalar is copied only when it differs from its default, so merging can
                    // never reset a value to 0. For example, if this builder has seq 5, another
                    // seq of 0 leaves it at 5, while another seq of 7 sets it to 7.
                    if (request.getSeq() != 0) {
                        setSeq(request.getSeq());
                    }
                    // Tested on the raw stored number, not on a named enum constant.
                    if (request.method_ != 0) {
                        setMethodValue(request.getMethodValue());
                    }
                    if (!request.getFrom().isEmpty()) {
                        // Copies the stored object, which may differ in form from what getFrom()
                        // returns; the same applies to to_, callid_, sdp_ and ua_.
                        this.from_ = request.from_;
                        onChanged();
                    }
                    if (!request.getTo().isEmpty()) {
                        this.to_ = request.to_;
                        onChanged();
                    }
                    if (!request.getCallid().isEmpty()) {
                        this.callid_ = request.callid_;
                        onChanged();
                    }
                    if (!request.getSdp().isEmpty()) {
                        this.sdp_ = request.sdp_;
                        onChanged();
                    }
                    // Present sub-messages are merged field by field through mergeAuth rather than
                    // replacing the current auth; tokenInfo below is handled the same way.
                    if (request.hasAuth()) {
                        mergeAuth(request.getAuth());
                    }
                    // Lists are concatenated: [a] merged with [b, c] gives [a, b, c]. When this
                    // builder's list is empty, it takes the other message's list object itself and
                    // clears bit 128 instead of copying elements.
                    if (!request.confMember_.isEmpty()) {
                        if (this.confMember_.isEmpty()) {
                            this.confMember_ = request.confMember_;
                            this.bitField0_ &= -129;
                        } else {
                            ensureConfMemberIsMutable();
                            this.confMember_.addAll(request.confMember_);
                        }
                        onChanged();
                    }
                    if (request.getExpire() != 0) {
                        setExpire(request.getExpire());
                    }
                    if (request.hasTokenInfo()) {
                        mergeTokenInfo(request.getTokenInfo());
                    }
                    if (!request.getUa().isEmpty()) {
                        this.ua_ = request.ua_;
                        onChanged();
                    }
                    // Message-typed members are merged into any existing value, and boolean
                    // members overwrite it. When the other request has no member set, this
                    // builder's current choice is kept.
                    switch (request.getParamCase()) {
                        case CAND:
                            mergeCand(request.getCand());
                            break;
                        case CONF_INV:
                            mergeConfInv(request.getConfInv());
                            break;
                        case CONF_CHG:
                            mergeConfChg(request.getConfChg());
                            break;
                        case VIDEO_OPEN:
                            setVideoOpen(request.getVideoOpen());
                            break;
                        case CONF_MUTE:
                            setConfMute(request.getConfMute());
                            break;
                        case CONF_JOIN:
                            mergeConfJoin(request.getConfJoin());
                            break;
                        case AUDIO_OPEN:
                            setAudioOpen(request.getAudioOpen());
                            break;
                        default:
                            break;
                    }
                    // Runs once for any non-default source, even if no individual field was
                    // copied.
                    onChanged();
                }
                return this;
            }
            
            @Override
            public final boolean isInitialized() {
                return true;
            }
        }
    }
}
