/*
 * Defines the Response protocol buffer message, its mutable Builder, the read-only views
 * ResponseOrBuilder and TokenInfoOrBuilder, and the field-number constants of Request. Data
 * reaches a Response in two ways: from wire input, through PARSER or Builder.mergeFrom_15, or from
 * setters on a Builder followed by build or buildPartial, which copy every field into a new
 * Response. String fields are held as either a String or a ByteString and converted only when the
 * other form is asked for. Response and Builder both read their descriptor and field accessor
 * table from static fields of Signal.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ba;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;

/**
 * Outer holder class: its static fields carry the descriptor data that Response and its Builder
 * return from getDescriptor, getDescriptorForType and internalGetFieldAccessorTable.
 */
public final class Signal {
    /**
     * File-level descriptor; no other member shown here reads it.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Message descriptor returned by both Builder.getDescriptor and Builder.getDescriptorForType.
     */
    private static final Descriptors.a_2 internal_static_signal_Response_descriptor;
    /**
     * Accessor table that internalGetFieldAccessorTable completes by passing in the Response and
     * Builder classes.
     */
    private static final GeneratedMessageV3.e internal_static_signal_Response_fieldAccessorTable;

    /**
     * Immutable message with eight scalar fields and one nested TokenInfo field. Instances are
     * produced by Builder.buildPartial or by PARSER, never changed afterwards, and read through
     * the getters below.
     */
    public static final class Response extends GeneratedMessageV3 implements ResponseOrBuilder {
        /**
         * Shared parser used by Builder.mergeFrom_15: each parsePartialFrom call creates a new
         * Response straight from the input and the extension registry.
         */
        private static final aw<Response> PARSER = new com.google.protobuf.c<Response>() {
            public final Response parsePartialFrom(l input, x registry) throws InvalidProtocolBufferException {
                return new Response(input, registry);
            }
        };
        private long seq_;
        private int code_;
        /**
         * Each string field holds either a String or a ByteString, so the getters below must check
         * the type on every read.
         */
        private volatile Object reason_;
        private volatile Object from_;
        private volatile Object to_;
        private volatile Object callid_;
        private volatile Object sdp_;
        private volatile Object nonce_;
        /**
         * A null value means the nested message is unset; hasTokenInfo reports presence from this
         * null check, while the scalar fields carry no presence at all.
         */
        private TokenInfo tokenInfo_;

        /**
         * Returns the stored String as it is, otherwise the result of vA on the stored ByteString.
         * Unlike the Builder getters, it never writes the converted value back, so repeated calls
         * on a ByteString-backed field convert again each time.
         */
        private static String toStringValue(Object ref) {
            return ref instanceof String ? (String) ref : ((ByteString) ref).vA();
        }

        /**
         * Mirror of toStringValue: a stored String is turned into a ByteString through
         * ByteString.df on every call, and a stored ByteString is returned unchanged.
         */
        private static ByteString toBytesValue(Object ref) {
            return ref instanceof String ? ByteString.df((String) ref) : (ByteString) ref;
        }

        public final long getSeq() {
            return this.seq_;
        }

        public final int getCode() {
            return this.code_;
        }

        public final String getReason() {
            return toStringValue(this.reason_);
        }

        public final ByteString getReasonBytes() {
            return toBytesValue(this.reason_);
        }

        public final String getFrom() {
            return toStringValue(this.from_);
        }

        public final ByteString getFromBytes() {
            return toBytesValue(this.from_);
        }

        public final String getTo() {
            return toStringValue(this.to_);
        }

        public final ByteString getToBytes() {
            return toBytesValue(this.to_);
        }

        public final String getCallid() {
            return toStringValue(this.callid_);
        }

        public final ByteString getCallidBytes() {
            return toBytesValue(this.callid_);
        }

        public final String getSdp() {
            return toStringValue(this.sdp_);
        }

        public final ByteString getSdpBytes() {
            return toBytesValue(this.sdp_);
        }

        public final String getNonce() {
            return toStringValue(this.nonce_);
        }

        public final ByteString getNonceBytes() {
            return toBytesValue(this.nonce_);
        }

        public final boolean hasTokenInfo() {
            return this.tokenInfo_ != null;
        }

        /**
         * An unset nested field reads as TokenInfo's default instance rather than null, so callers
         * can chain getters without a null check; use hasTokenInfo to tell unset apart from
         * default.
         */
        public final TokenInfo getTokenInfo() {
            return this.tokenInfo_ == null ? TokenInfo.getDefaultInstance() : this.tokenInfo_;
        }

        public final TokenInfoOrBuilder getTokenInfoOrBuilder() {
            return getTokenInfo();
        }

        /**
         * Mutable builder for Response. Setters change fields and call onChanged, and build or
         * buildPartial copy the current state into a new Response, so later edits do not affect
         * messages already built.
         */
        public static final class Builder extends GeneratedMessageV3.a_2 implements ResponseOrBuilder {
            private int code_;
            private Object from_;
            private long seq_;
            private Object to_;
            private Object sdp_;
            private Object callid_;
            private TokenInfo tokenInfo_;
            private Object reason_;
            private Object nonce_;
            /**
             * Optional field builder for the nested TokenInfo. When it exists, it owns the value
             * and tokenInfo_ is kept null, so every TokenInfo accessor checks this field first.
             */
            private ba<TokenInfo, TokenInfo.Builder, TokenInfoOrBuilder> tokenInfoBuilder_;

            /**
             * Caches the decoded form: once a ByteString value is converted by vA, the String
             * replaces it in reason_, so the next call returns at once.
             */
            public final String getReason() {
                Object ref = this.reason_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.reason_ = s;
                return s;
            }

            /**
             * Opposite cache of getReason: a String value is encoded once through ByteString.df
             * and stored back, so alternating String and bytes reads convert each time.
             */
            public final ByteString getReasonBytes() {
                Object ref = this.reason_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.reason_ = bytes;
                return bytes;
            }

            /**
             * Generic merge entry: a Response argument takes the typed, field-by-field path below,
             * and any other message falls back to the superclass merge.
             */
            public final Builder mergeFrom_14(an other) {
                if (other instanceof Response) {
                    return mergeFrom((Response) other);
                }
                super.mergeFrom_14(other);
                return this;
            }

            /**
             * Copies only the fields that are non-default in the source, so a default value in the
             * source never overwrites a value already set here.
             */
            public final Builder mergeFrom(Response response) {
                // Merging the default instance cannot change anything, so the builder is returned
                // without calling onChanged.
                if (response == Response.getDefaultInstance()) {
                    return this;
                }
                // A zero counts as unset: with seq 5 in this builder and seq 0 in the source, seq
                // stays 5, while a source seq of 7 makes it 7.
                if (response.getSeq() != 0) {
                    setSeq(response.getSeq());
                }
                if (response.getCode() != 0) {
                    setCode(response.getCode());
                }
                // The source's stored String or ByteString is copied as is, so no encoding or
                // decoding happens during the merge.
                if (!response.getReason().isEmpty()) {
                    this.reason_ = response.reason_;
                    onChanged();
                }
                if (!response.getFrom().isEmpty()) {
                    this.from_ = response.from_;
                    onChanged();
                }
                if (!response.getTo().isEmpty()) {
                    this.to_ = response.to_;
                    onChanged();
                }
                if (!response.getCallid().isEmpty()) {
                    this.callid_ = response.callid_;
                    onChanged();
                }
                if (!response.getSdp().isEmpty()) {
                    this.sdp_ = response.sdp_;
                    onChanged();
                }
                if (!response.getNonce().isEmpty()) {
                    this.nonce_ = response.nonce_;
                    onChanged();
                }
                // The nested message is merged field by field through mergeTokenInfo, not
                // replaced, so fields set only in this builder's TokenInfo survive.
                if (response.hasTokenInfo()) {
                    mergeTokenInfo(response.getTokenInfo());
                }
                // Called even when no field changed, so listeners are notified for every merge of
                // a non-default message.
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses from the input through PARSER and merges the result into this builder. On
             * failure, the part read before the error is merged first and the error is then thrown
             * again, so the builder keeps that partial data.
             */
            public final Builder mergeFrom_15(l input, x registry) throws IOException {
                Response partial = null;
                Response parsed;
                try {
                    try {
                        parsed = (Response) Response.PARSER.parsePartialFrom(input, registry);
                    } catch (InvalidProtocolBufferException e) {
                        // The message read so far is taken from the exception before e.Dy() is
                        // thrown, so the outer handler can merge it.
                        partial = (Response) e.unfinishedMessage;
                        throw e.Dy();
                    }
                } catch (Throwable t) {
                    // keep whatever was read before the failure
                    if (partial != null) {
                        mergeFrom(partial);
                    }
                    throw t;
                }
                // Only reached when parsing did not throw; parsed fields are merged with the same
                // non-default rule as mergeFrom(Response).
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public final long getSeq() {
                return this.seq_;
            }

            /**
             * Any long is accepted; setting 0 makes seq indistinguishable from unset, and
             * mergeFrom will not copy it.
             */
            public final Builder setSeq(long value) {
                this.seq_ = value;
                onChanged();
                return this;
            }

            public final Builder clearSeq() {
                this.seq_ = 0;
                onChanged();
                return this;
            }

            public final int getCode() {
                return this.code_;
            }

            public final Builder setCode(int value) {
                this.code_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCode() {
                this.code_ = 0;
                onChanged();
                return this;
            }

            /**
             * Null is rejected here, because the getters assume the field holds either a String or
             * a ByteString and would fail on null.
             */
            public final Builder setReason(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.reason_ = str;
                onChanged();
                return this;
            }

            /**
             * Resets to the value the default instance reports, the same value a never-set field
             * reads as.
             */
            public final Builder clearReason() {
                this.reason_ = Response.getDefaultInstance().getReason();
                onChanged();
                return this;
            }

            /**
             * Response.checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 before they
             * are stored, so the later vA conversion in getReason works on valid text.
             */
            public final Builder setReasonBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.reason_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Same caching rule as getReason: a decoded String replaces the stored bytes.
             */
            public final String getFrom() {
                Object ref = this.from_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.from_ = s;
                return s;
            }

            public final ByteString getFromBytes() {
                Object ref = this.from_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.from_ = bytes;
                return bytes;
            }

            public final Builder setFrom(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.from_ = str;
                onChanged();
                return this;
            }

            public final Builder clearFrom() {
                this.from_ = Response.getDefaultInstance().getFrom();
                onChanged();
                return this;
            }

            /**
             * Same UTF-8 check and null rule as setReasonBytes.
             */
            public final Builder setFromBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.from_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Same caching rule as getReason, applied to to_.
             */
            public final String getTo() {
                Object ref = this.to_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.to_ = s;
                return s;
            }

            public final ByteString getToBytes() {
                Object ref = this.to_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.to_ = bytes;
                return bytes;
            }

            public final Builder setTo(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.to_ = str;
                onChanged();
                return this;
            }

            public final Builder clearTo() {
                this.to_ = Response.getDefaultInstance().getTo();
                onChanged();
                return this;
            }

            public final Builder setToBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.to_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Same caching rule as getReason, applied to callid_.
             */
            public final String getCallid() {
                Object ref = this.callid_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.callid_ = s;
                return s;
            }

            public final ByteString getCallidBytes() {
                Object ref = this.callid_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.callid_ = bytes;
                return bytes;
            }

            public final Builder setCallid(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.callid_ = str;
                onChanged();
                return this;
            }

            public final Builder clearCallid() {
                this.callid_ = Response.getDefaultInstance().getCallid();
                onChanged();
                return this;
            }

            public final Builder setCallidBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.callid_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Same caching rule as getReason, applied to sdp_.
             */
            public final String getSdp() {
                Object ref = this.sdp_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.sdp_ = s;
                return s;
            }

            public final ByteString getSdpBytes() {
                Object ref = this.sdp_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.sdp_ = bytes;
                return bytes;
            }

            public final Builder setSdp(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.sdp_ = str;
                onChanged();
                return this;
            }

            public final Builder clearSdp() {
                this.sdp_ = Response.getDefaultInstance().getSdp();
                onChanged();
                return this;
            }

            public final Builder setSdpBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.sdp_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Same caching rule as getReason, applied to nonce_.
             */
            public final String getNonce() {
                Object ref = this.nonce_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.nonce_ = s;
                return s;
            }

            public final ByteString getNonceBytes() {
                Object ref = this.nonce_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString bytes = ByteString.df((String) ref);
                this.nonce_ = bytes;
                return bytes;
            }

            public final Builder setNonce(String str) {
                if (str == null) {
                    throw new NullPointerException();
                }
                this.nonce_ = str;
                onChanged();
                return this;
            }

            public final Builder clearNonce() {
                this.nonce_ = Response.getDefaultInstance().getNonce();
                onChanged();
                return this;
            }

            public final Builder setNonceBytes(ByteString byteString) {
                if (byteString == null) {
                    throw new NullPointerException();
                }
                Response.checkByteStringIsUtf8(byteString);
                this.nonce_ = byteString;
                onChanged();
                return this;
            }

            /**
             * Presence is true if either storage mode holds a value, because switching to the
             * field builder moves the value out of tokenInfo_.
             */
            public final boolean hasTokenInfo() {
                if (this.tokenInfoBuilder_ == null && this.tokenInfo_ == null) {
                    return false;
                }
                return true;
            }

            /**
             * Reads from whichever storage mode is active; in plain mode, an unset field yields
             * TokenInfo's default instance.
             */
            public final TokenInfo getTokenInfo() {
                if (this.tokenInfoBuilder_ == null) {
                    return this.tokenInfo_ == null ? TokenInfo.getDefaultInstance() : this.tokenInfo_;
                } else {
                    return this.tokenInfoBuilder_.EB();
                }
            }

            /**
             * In plain mode, a null argument throws, and otherwise the value replaces any earlier
             * one; with an active field builder, the value is handed to its b method instead.
             */
            public final Builder setTokenInfo(TokenInfo tokenInfo) {
                if (this.tokenInfoBuilder_ != null) {
                    this.tokenInfoBuilder_.b(tokenInfo);
                } else if (tokenInfo == null) {
                    throw new NullPointerException();
                } else {
                    this.tokenInfo_ = tokenInfo;
                    onChanged();
                }
                return this;
            }

            /**
             * The given builder is built at once, so later changes to that builder are not seen by
             * this message.
             */
            public final Builder setTokenInfo(TokenInfo.Builder builder) {
                if (this.tokenInfoBuilder_ == null) {
                    this.tokenInfo_ = builder.build();
                    onChanged();
                } else {
                    this.tokenInfoBuilder_.b(builder.build());
                }
                return this;
            }

            /**
             * Combines the argument with any existing value instead of replacing it: an existing
             * token with expire 60, merged with one whose token is set and expire is 0, keeps
             * expire 60 and takes the new token. With no existing value, the argument is stored
             * directly.
             */
            public final Builder mergeTokenInfo(TokenInfo tokenInfo) {
                if (this.tokenInfoBuilder_ == null) {
                    if (this.tokenInfo_ != null) {
                        // A new TokenInfo is built from a copy of the old one, because TokenInfo
                        // messages are not modified in place.
                        this.tokenInfo_ = TokenInfo.newBuilder(this.tokenInfo_).mergeFrom(tokenInfo).buildPartial();
                    } else {
                        this.tokenInfo_ = tokenInfo;
                    }
                    onChanged();
                } else {
                    this.tokenInfoBuilder_.c(tokenInfo);
                }
                return this;
            }

            /**
             * Both storage modes end up null, so hasTokenInfo returns false and the next
             * getTokenInfoFieldBuilder call starts over from the default instance.
             */
            public final Builder clearTokenInfo() {
                if (this.tokenInfoBuilder_ == null) {
                    this.tokenInfo_ = null;
                    onChanged();
                } else {
                    this.tokenInfo_ = null;
                    this.tokenInfoBuilder_ = null;
                }
                return this;
            }

            /**
             * Switches the nested field into builder mode, so edits made through the returned
             * builder show up in later getTokenInfo and buildPartial calls on this builder.
             */
            public final TokenInfo.Builder getTokenInfoBuilder() {
                onChanged();
                return (TokenInfo.Builder) getTokenInfoFieldBuilder().ED();
            }

            /**
             * Avoids creating the field builder: it reads from the builder if one exists,
             * otherwise from the plain value or the default instance.
             */
            public final TokenInfoOrBuilder getTokenInfoOrBuilder() {
                if (this.tokenInfoBuilder_ != null) {
                    return this.tokenInfoBuilder_.EE();
                }
                return this.tokenInfo_ == null ? TokenInfo.getDefaultInstance() : this.tokenInfo_;
            }

            /**
             * Creates the field builder lazily, seeded with the current value or the default
             * instance, and linked to this builder through getParentForChildren and isClean.
             */
            private ba<TokenInfo, TokenInfo.Builder, TokenInfoOrBuilder> getTokenInfoFieldBuilder() {
                if (this.tokenInfoBuilder_ == null) {
                    this.tokenInfoBuilder_ = new ba<>(getTokenInfo(), getParentForChildren(), isClean());
                    // The value now lives only in the field builder; clearing tokenInfo_ keeps the
                    // single-owner rule the other accessors rely on.
                    this.tokenInfo_ = null;
                }
                return this.tokenInfoBuilder_;
            }

            /**
             * Constructor for a builder nested under a parent; the parent is handed to the
             * superclass.
             */
            private Builder(GeneratedMessageV3.b parent) {
                super(parent);
                // String fields start as the empty String, not null, so getters and mergeFrom can
                // call methods on them before any setter runs.
                this.reason_ = "";
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                this.nonce_ = "";
                this.tokenInfo_ = null;
                maybeForceBuilderInitialization();
            }

            /**
             * These typed overrides only narrow the superclass return type to Builder so that
             * calls can be chained.
             */
            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public final Builder setField_2(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField_2(field, value);
            }

            public final Builder addRepeatedField_2(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField_2(field, value);
            }

            public final Builder clearField_2(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField_2(field);
            }

            public final Builder clearOneof_2(Descriptors.f oneof) {
                return (Builder) super.clearOneof_2(oneof);
            }

            public final Builder setUnknownFields_2(bp fields) {
                return this;
            }

            public final Builder mergeUnknownFields_2(bp fields) {
                return this;
            }

            /**
             * Static access to the same descriptor that getDescriptorForType returns for an
             * instance.
             */
            public static final Descriptors.a_2 getDescriptor() {
                return Signal.internal_static_signal_Response_descriptor;
            }

            /**
             * The shared table is completed with the two concrete classes on each call.
             */
            protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_Response_fieldAccessorTable.e(Response.class, Builder.class);
            }

            /**
             * Constructor for a standalone builder; it sets the same starting values as the
             * parent-linked constructor.
             */
            private Builder() {
                this.reason_ = "";
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                this.nonce_ = "";
                this.tokenInfo_ = null;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean alwaysUse = Response.alwaysUseFieldBuilders;
            }

            /**
             * Restores every field to its starting value after the superclass clear; the nested
             * field is dropped in both storage modes.
             */
            public final Builder clear_2() {
                super.clear_2();
                this.seq_ = 0;
                this.code_ = 0;
                this.reason_ = "";
                this.from_ = "";
                this.to_ = "";
                this.callid_ = "";
                this.sdp_ = "";
                this.nonce_ = "";
                if (this.tokenInfoBuilder_ == null) {
                    this.tokenInfo_ = null;
                } else {
                    this.tokenInfo_ = null;
                    this.tokenInfoBuilder_ = null;
                }
                return this;
            }

            public final Descriptors.a_2 getDescriptorForType() {
                return Signal.internal_static_signal_Response_descriptor;
            }

            public final Response getDefaultInstanceForType() {
                return Response.getDefaultInstance();
            }

            /**
             * Same as buildPartial, but throws through newUninitializedMessageException if the
             * built message reports itself as not initialized.
             */
            public final Response build() {
                Response response = buildPartial();
                if (response.isInitialized()) {
                    return response;
                }
                throw newUninitializedMessageException(response);
            }

            /**
             * Copies each field into a new Response; the String and ByteString objects are shared,
             * not duplicated, which is possible because both are immutable.
             */
            public final Response buildPartial() {
                Response response = new Response(this);
                response.seq_ = this.seq_;
                response.code_ = this.code_;
                response.reason_ = this.reason_;
                response.from_ = this.from_;
                response.to_ = this.to_;
                response.callid_ = this.callid_;
                response.sdp_ = this.sdp_;
                response.nonce_ = this.nonce_;
                // In builder mode, the nested value comes from the field builder's EC call;
                // otherwise the plain value, or null if unset, is copied.
                if (this.tokenInfoBuilder_ == null) {
                    response.tokenInfo_ = this.tokenInfo_;
                } else {
                    response.tokenInfo_ = this.tokenInfoBuilder_.EC();
                }
                // onBuilt runs after all fields are copied, so its effect applies to the finished
                // message.
                onBuilt();
                return response;
            }

            /**
             * Each clone bridge below ends here, so every clone path returns a Builder produced by
             * the superclass clone.
             */
            public final Builder clone_5() {
                return (Builder) super.clone_5();
            }

            // Bridges for the library's builder interfaces
            public final an.a_2 addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return addRepeatedField_2(field, value);
            }

            public final ao build_2() {
                return build();
            }

            public final ao buildPartial_2() {
                return buildPartial();
            }

            public final com.google.protobuf.a_2.a_3 clear() {
                return clear_2();
            }

            public final an.a_2 clear_3() {
                return clear_2();
            }

            public final ao.a_2 clear_4() {
                return clear_2();
            }

            public final an.a_2 clearField(Descriptors.FieldDescriptor field) {
                return clearField_2(field);
            }

            public final com.google.protobuf.a_2.a_3 clearOneof(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }

            public final an.a_2 clearOneof_3(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }

            public final com.google.protobuf.a_2.a_3 clone_6() {
                return clone_5();
            }

            public final an.a_2 clone_3() {
                return clone_5();
            }

            public final ao.a_2 clone_4() {
                return clone_5();
            }

            public final com.google.protobuf.b.a_2 clone_2() {
                return clone_5();
            }

            /**
             * Declares CloneNotSupportedException only to match Object.clone; this body just
             * delegates to clone_5.
             */
            public final Object clone() throws CloneNotSupportedException {
                return clone_5();
            }

            public final ao getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            /**
             * Routes the generic merge to mergeFrom_14, so a Response argument still gets the
             * typed merge.
             */
            public final an.a_2 mergeFrom(an other) {
                return mergeFrom_14(other);
            }

            public final an.a_2 mergeFrom_16(l input, x registry) throws IOException {
                return mergeFrom_15(input, registry);
            }

            /**
             * Every stream-merge bridge ends in mergeFrom_15, so all of them keep the partial data
             * read before a parse error.
             */
            public final ao.a_2 mergeFrom(l input, x registry) throws IOException {
                return mergeFrom_15(input, registry);
            }

            public final com.google.protobuf.b.a_2 mergeFrom_17(l input, x registry) throws IOException {
                return mergeFrom_15(input, registry);
            }

            public final com.google.protobuf.a_2.a_3 mergeUnknownFields(bp fields) {
                return mergeUnknownFields_2(fields);
            }

            public final an.a_2 mergeUnknownFields_3(bp fields) {
                return mergeUnknownFields_2(fields);
            }

            public final an.a_2 setField(Descriptors.FieldDescriptor field, Object value) {
                return setField_2(field, value);
            }

            public final an.a_2 setRepeatedField_2(Descriptors.FieldDescriptor field, int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            public final an.a_2 setUnknownFields(bp fields) {
                return setUnknownFields_2(fields);
            }
        }
    }

    /**
     * Read-only view shared by Response and its Builder, so code that only reads fields can accept
     * either one.
     */
    public interface ResponseOrBuilder extends ar_2 {
        String getCallid();

        ByteString getCallidBytes();

        int getCode();

        String getFrom();

        ByteString getFromBytes();

        String getNonce();

        ByteString getNonceBytes();

        String getReason();

        ByteString getReasonBytes();

        String getSdp();

        ByteString getSdpBytes();

        long getSeq();

        String getTo();

        ByteString getToBytes();

        /**
         * As in both implementations, an unset nested field reads as TokenInfo's default instance.
         */
        TokenInfo getTokenInfo();

        TokenInfoOrBuilder getTokenInfoOrBuilder();

        boolean hasTokenInfo();
    }

    /**
     * Read-only view of the nested TokenInfo message: an int expire and a token readable as a
     * String or as bytes.
     */
    public interface TokenInfoOrBuilder extends ar_2 {
        int getExpire();

        String getToken();

        ByteString getTokenBytes();
    }

    /**
     * Only the field numbers of Request appear here; the numbers identify each field on the wire
     * and must stay unchanged to remain compatible with data already encoded.
     */
    public static final class Request extends GeneratedMessageV3 implements RequestOrBuilder {
        /**
         * Fields numbered above 15 need a two-byte tag in the protobuf wire encoding, while the
         * fields numbered 1 to 10 fit in one byte.
         */
        public static final int AUDIO_OPEN_FIELD_NUMBER = 115;
        public static final int AUTH_FIELD_NUMBER = 7;
        public static final int CALLID_FIELD_NUMBER = 5;
        public static final int CAND_FIELD_NUMBER = 109;
        public static final int CONF_CHG_FIELD_NUMBER = 111;
        public static final int CONF_INV_FIELD_NUMBER = 110;
        public static final int CONF_JOIN_FIELD_NUMBER = 114;
        public static final int CONF_MEMBER_FIELD_NUMBER = 8;
        public static final int CONF_MUTE_FIELD_NUMBER = 113;
        public static final int EXPIRE_FIELD_NUMBER = 9;
        public static final int FROM_FIELD_NUMBER = 3;
        public static final int METHOD_FIELD_NUMBER = 2;
        public static final int SDP_FIELD_NUMBER = 6;
        /**
         * Field number 1; Response also carries a seq getter, read through getSeq.
         */
        public static final int SEQ_FIELD_NUMBER = 1;
        public static final int TOKEN_INFO_FIELD_NUMBER = 10;
    }
}
