/*
 * Defines an AuthRequest protocol buffer message with four string fields (user, nonce, auth and
 * simpleAuth, numbered 1 to 4), together with its Builder, parser and read-only accessor
 * interface. Data enters through the static parseFrom methods, which all hand off to one shared
 * PARSER, or through a Builder whose setters, clears and merges end in buildPartial, which copies
 * the four field values into a new message. Each string field is held as an Object that is either
 * a String or a ByteString, and the getters swap the stored form on demand, so text and byte reads
 * share one slot. Sizes and hash codes are computed once and memoised on the message. The
 * descriptor and field accessor table are static members of the outer Signal class, and both the
 * message and the Builder read them from there.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder class for this message set; it contains no instance state, only the static
 * descriptor objects and the nested message, builder and accessor interface.
 */
public final class Signal {
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Static descriptor and accessor table for AuthRequest, read by Builder.getDescriptor,
     * Builder.getDescriptorForType and internalGetFieldAccessorTable, so every message and builder
     * shares one copy.
     */
    private static final Descriptors.a_2 internal_static_signal_AuthRequest_descriptor;
    private static final GeneratedMessageV3.e internal_static_signal_AuthRequest_fieldAccessorTable;

    /**
     * Immutable message value: once buildPartial has filled in its fields, callers can only read
     * them, although reads may swap a field between its String and ByteString form.
     */
    public static final class AuthRequest extends GeneratedMessageV3 implements AuthRequestOrBuilder {
        /**
         * Shared empty message returned by getDefaultInstance; toBuilder_2 and mergeFrom compare
         * against it by identity to skip needless copying.
         */
        private static final AuthRequest DEFAULT_INSTANCE = new AuthRequest();
        /**
         * Single parser shared by every static parseFrom and parseDelimitedFrom overload and by
         * Builder.mergeFrom_15; parsePartialFrom builds the message straight from the input
         * through the stream constructor.
         */
        private static final aw<AuthRequest> PARSER = new com.google.protobuf.c<AuthRequest>() {
            @Override
            public final AuthRequest parsePartialFrom(l input, x extensionRegistry) throws InvalidProtocolBufferException {
                return new AuthRequest(input, extensionRegistry);
            }
        };
        /**
         * Memo for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not
         * initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each string field holds either a String or a ByteString, and the getters below replace
         * one form with the other. The fields are volatile so a form cached by one thread is
         * visible to others; a race only means the same conversion runs twice.
         */
        private volatile Object user_;
        private volatile Object nonce_;
        private volatile Object auth_;
        private volatile Object simpleAuth_;

        /**
         * Builder-based constructor used by buildPartial, which passes the builder to the
         * superclass and then assigns the four fields directly on the new instance.
         */
        private AuthRequest(Builder builder) {
            super(builder);
        }

        @Override
        public final String getUser() {
            Object obj = this.user_;
            if (!(obj instanceof String)) {
                obj = ((ByteString) obj).vA();
                this.user_ = obj;
            }
            return (String) obj;
        }

        @Override
        public final ByteString getUserBytes() {
            Object obj = this.user_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.df((String) obj);
            this.user_ = b;
            return b;
        }

        @Override
        public final String getNonce() {
            Object obj = this.nonce_;
            if (!(obj instanceof String)) {
                obj = ((ByteString) obj).vA();
                this.nonce_ = obj;
            }
            return (String) obj;
        }

        @Override
        public final ByteString getNonceBytes() {
            Object obj = this.nonce_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.df((String) obj);
            this.nonce_ = b;
            return b;
        }

        @Override
        public final String getAuth() {
            Object obj = this.auth_;
            if (!(obj instanceof String)) {
                obj = ((ByteString) obj).vA();
                this.auth_ = obj;
            }
            return (String) obj;
        }

        @Override
        public final ByteString getAuthBytes() {
            Object obj = this.auth_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.df((String) obj);
            this.auth_ = b;
            return b;
        }

        @Override
        public final String getSimpleAuth() {
            Object obj = this.simpleAuth_;
            if (!(obj instanceof String)) {
                obj = ((ByteString) obj).vA();
                this.simpleAuth_ = obj;
            }
            return (String) obj;
        }

        @Override
        public final ByteString getSimpleAuthBytes() {
            Object obj = this.simpleAuth_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString b = ByteString.df((String) obj);
            this.simpleAuth_ = b;
            return b;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output) throws IOException {
            // Writes each field only when its bytes are non-empty, in field-number order 1 to 4,
            // so an empty string takes no bytes on the wire. Each getXBytes call leaves the slot
            // holding a ByteString before writeString reads it.
            if (!getUserBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.user_);
            }
            if (!getNonceBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.nonce_);
            }
            if (!getAuthBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.auth_);
            }
            if (!getSimpleAuthBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.simpleAuth_);
            }
        }

        @Override
        public final int getSerializedSize() {
            // Returns the cached size when memoizedSize is not -1. Otherwise it adds the encoded
            // size of each non-empty field. For example, user "ab" and the other three fields
            // empty gives one tag byte, one length byte and two data bytes, so the size is 4.
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if (!getUserBytes().isEmpty()) {
                // The first term starts from 0 rather than adding to i2, which is equivalent
                // because i2 is still 0 at this point.
                i2 = 0 + GeneratedMessageV3.computeStringSize(1, this.user_);
            }
            if (!getNonceBytes().isEmpty()) {
                i2 += GeneratedMessageV3.computeStringSize(2, this.nonce_);
            }
            if (!getAuthBytes().isEmpty()) {
                i2 += GeneratedMessageV3.computeStringSize(3, this.auth_);
            }
            if (!getSimpleAuthBytes().isEmpty()) {
                i2 += GeneratedMessageV3.computeStringSize(4, this.simpleAuth_);
            }
            // Caches the total; messages are immutable after building, so the size cannot change
            // later.
            this.memoizedSize = i2;
            return i2;
        }

        @Override
        public final boolean equals(Object obj) {
            // Two AuthRequests are equal when all four string fields are equal as text. Comparing
            // through the String getters means a field stored as ByteString on one side and String
            // on the other still matches. Any other type falls back to the superclass equals.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthRequest)) {
                return super.equals(obj);
            }
            AuthRequest authRequest = (AuthRequest) obj;
            return ((((getUser().equals(authRequest.getUser())) && getNonce().equals(authRequest.getNonce())) && getAuth().equals(authRequest.getAuth())) && getSimpleAuth().equals(authRequest.getSimpleAuth()));
        }

        @Override
        public final int hashCode() {
            // Returns the memo when it is non-zero. A message whose hash really works out to 0 is
            // recomputed on every call, which gives the same result each time.
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            // For each field, the running value is multiplied by 37, the field number is added,
            // the result is multiplied by 53 and the field's text hash is added. The seed is the
            // descriptor hash plus 779.
            int hashCode = ((((((((((getDescriptorForType().hashCode() + 779) * 37) + 1) * 53) + getUser().hashCode()) * 37) + 2) * 53) + getNonce().hashCode()) * 37) + 3;
            int hashCode2 = (((((hashCode * 53) + getAuth().hashCode()) * 37) + 4) * 53) + getSimpleAuth().hashCode();
            // Unknown fields are mixed in last with a factor of 29, so two messages with equal
            // named fields but different unknown fields usually hash differently.
            int hashCode3 = (hashCode2 * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode3;
            return hashCode3;
        }

        /**
         * The byte-array and ByteString overloads delegate directly to PARSER and surface
         * malformed input as InvalidProtocolBufferException.
         */
        public static AuthRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            aw<AuthRequest> awVar = PARSER;
            return awVar.parseFrom(data);
        }

        public static AuthRequest parseFrom(ByteString data, x extensionRegistry) throws InvalidProtocolBufferException {
            aw<AuthRequest> awVar = PARSER;
            return awVar.parseFrom(data, extensionRegistry);
        }

        public static AuthRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            aw<AuthRequest> awVar = PARSER;
            return awVar.parseFrom(data);
        }

        public static AuthRequest parseFrom(byte[] data, x extensionRegistry) throws InvalidProtocolBufferException {
            aw<AuthRequest> awVar = PARSER;
            return awVar.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream and l overloads go through parseWithIOException, so I/O failures from the
         * source propagate as IOException rather than being wrapped as a parse error.
         */
        public static AuthRequest parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthRequest parseFrom(InputStream input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Delimited parsing reads a varint length prefix first and then parses exactly that many
         * bytes as one message, so several messages can be read in sequence from the same stream.
         */
        public static AuthRequest parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AuthRequest parseDelimitedFrom(InputStream input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AuthRequest parseFrom(l input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthRequest parseFrom(l input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, so toBuilder_2 takes its cheap path and returns an
         * empty Builder without merging.
         */
        public static Builder newBuilder() {
            Builder builder = DEFAULT_INSTANCE.toBuilder_2();
            return builder;
        }

        /**
         * Builds an empty Builder and then merges the prototype into it; only the prototype's
         * non-empty fields are copied, as mergeFrom explains.
         */
        public static Builder newBuilder(AuthRequest prototype) {
            AuthRequest authRequest = DEFAULT_INSTANCE;
            return authRequest.toBuilder_2().mergeFrom(prototype);
        }

        public final Builder toBuilder_2() {
            // The default instance has nothing to copy, so it gets a bare Builder; any other
            // message is merged into a new Builder through mergeFrom.
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected final Builder newBuilderForType(GeneratedMessageV3.b parent) {
            return new Builder(parent);
        }

        public static AuthRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static aw<AuthRequest> parser() {
            return PARSER;
        }

        @Override
        public final aw<AuthRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public final AuthRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Mutable staging area for an AuthRequest. Setters and merges change its four slots, and
         * buildPartial copies the current slot values into a new message. Each setter and merge
         * calls onChanged so an attached parent learns of the edit.
         */
        public static final class Builder extends GeneratedMessageV3.a_2 implements AuthRequestOrBuilder {
            /**
             * Same String-or-ByteString slots as the message, starting empty; a new Builder
             * therefore describes a message equal to the default instance.
             */
            private Object user_ = "";
            private Object nonce_ = "";
            private Object auth_ = "";
            private Object simpleAuth_ = "";

            /**
             * This override and the similar ones after it only forward to the typed
             * implementation, so each inherited interface signature still returns this same
             * Builder.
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

            /**
             * All five clone variants route to clone_5, which casts the superclass copy back to
             * Builder.
             */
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

            /**
             * Static access to the message descriptor, taken from the Signal outer class.
             */
            public static final Descriptors.a_2 getDescriptor() {
                return Signal.internal_static_signal_AuthRequest_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
                GeneratedMessageV3.e eVar = Signal.internal_static_signal_AuthRequest_fieldAccessorTable;
                return eVar.e(AuthRequest.class, Builder.class);
            }

            private Builder() {
                // The constructor calls the initialization hook so both construction paths behave
                // the same; the hook's body is empty.
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AuthRequest.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public final Builder clear_2() {
                super.clear_2();
                this.user_ = "";
                this.nonce_ = "";
                this.auth_ = "";
                this.simpleAuth_ = "";
                return this;
            }

            @Override
            public final Descriptors.a_2 getDescriptorForType() {
                return Signal.internal_static_signal_AuthRequest_descriptor;
            }

            @Override
            public final AuthRequest getDefaultInstanceForType() {
                return AuthRequest.getDefaultInstance();
            }

            @Override
            public final AuthRequest build() {
                AuthRequest result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            @Override
            public final AuthRequest buildPartial() {
                // Copies each slot reference as is, so the built message starts with whatever
                // form, String or ByteString, the builder currently holds. onBuilt is called after
                // the copy.
                AuthRequest result = new AuthRequest(this);
                result.user_ = this.user_;
                result.nonce_ = this.nonce_;
                result.auth_ = this.auth_;
                result.simpleAuth_ = this.simpleAuth_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone_5() {
                return (Builder) super.clone_5();
            }

            @Override
            public final Builder setField_2(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField_2(field, value);
            }

            @Override
            public final Builder clearField_2(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField_2(field);
            }

            @Override
            public final Builder clearOneof_2(Descriptors.f oneof) {
                return (Builder) super.clearOneof_2(oneof);
            }

            @Override
            public final Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder addRepeatedField_2(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField_2(field, value);
            }

            @Override
            public final Builder mergeFrom_14(an other) {
                if (other instanceof AuthRequest) {
                    return mergeFrom((AuthRequest) other);
                }
                super.mergeFrom_14(other);
                return this;
            }

            /**
             * Copies only the fields whose text is non-empty; an empty field in other never clears
             * a value already in this builder. For example, builder user "a" merged with other
             * user "" keeps "a". Merging the default instance is skipped entirely by the identity
             * check.
             */
            public final Builder mergeFrom(AuthRequest other) {
                if (other != AuthRequest.getDefaultInstance()) {
                    if (!other.getUser().isEmpty()) {
                        Object str = other.user_;
                        this.user_ = str;
                        onChanged();
                    }
                    if (!other.getNonce().isEmpty()) {
                        Object str2 = other.nonce_;
                        this.nonce_ = str2;
                        onChanged();
                    }
                    if (!other.getAuth().isEmpty()) {
                        Object str3 = other.auth_;
                        this.auth_ = str3;
                        onChanged();
                    }
                    if (!other.getSimpleAuth().isEmpty()) {
                        Object str4 = other.simpleAuth_;
                        this.simpleAuth_ = str4;
                        onChanged();
                    }
                    // Signals a change once more after any non-default merge, even when none of
                    // the four fields was copied.
                    onChanged();
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final Builder mergeFrom_15(l input, x extensionRegistry) throws IOException {
                AuthRequest parsedMessage = null;
                AuthRequest parsedMessage2;
                try {
                    try {
                        aw<AuthRequest> awVar = AuthRequest.PARSER;
                        parsedMessage2 = (AuthRequest) awVar.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // A parse failure can carry the message read so far; it is saved so the
                        // outer handler can merge it before the exception is rethrown.
                        parsedMessage = (AuthRequest) e.unfinishedMessage;
                        throw e.Dy();
                    }
                } catch (Throwable th) {
                    // keep whatever was parsed before the failure
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                // Success path: merge the fully parsed message, then return this for chaining.
                if (parsedMessage2 != null) {
                    mergeFrom(parsedMessage2);
                }
                return this;
            }

            @Override
            public final String getUser() {
                Object ref = this.user_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.user_ = s;
                return s;
            }

            @Override
            public final ByteString getUserBytes() {
                Object ref = this.user_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.df((String) ref);
                this.user_ = b;
                return b;
            }

            /**
             * Rejects null with NullPointerException before touching the slot, so the slot never
             * holds null. A valid value is stored and onChanged is called.
             */
            public final Builder setUser(String value) {
                if (value != null) {
                    String str = value;
                    this.user_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearUser() {
                // Resets the slot to the default instance's user value rather than to a literal,
                // so it always agrees with what an untouched message returns.
                String defaultInstance = AuthRequest.getDefaultInstance().getUser();
                this.user_ = defaultInstance;
                onChanged();
                return this;
            }

            public final Builder setUserBytes(ByteString value) {
                // Besides the null check, the bytes are checked to be valid UTF-8 before being
                // stored, so a later getUser conversion works on well-formed text.
                if (value != null) {
                    AuthRequest.checkByteStringIsUtf8(value);
                    ByteString str = value;
                    this.user_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final String getNonce() {
                Object ref = this.nonce_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.nonce_ = s;
                return s;
            }

            @Override
            public final ByteString getNonceBytes() {
                Object ref = this.nonce_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.df((String) ref);
                this.nonce_ = b;
                return b;
            }

            /**
             * Same null rule as setUser, applied to the nonce slot.
             */
            public final Builder setNonce(String value) {
                if (value != null) {
                    String str = value;
                    this.nonce_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearNonce() {
                // Resets nonce to the default instance's value and reports the change.
                String defaultInstance = AuthRequest.getDefaultInstance().getNonce();
                this.nonce_ = defaultInstance;
                onChanged();
                return this;
            }

            public final Builder setNonceBytes(ByteString value) {
                // Same UTF-8 check as setUserBytes before the nonce slot is replaced.
                if (value != null) {
                    AuthRequest.checkByteStringIsUtf8(value);
                    ByteString str = value;
                    this.nonce_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final String getAuth() {
                Object ref = this.auth_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.auth_ = s;
                return s;
            }

            @Override
            public final ByteString getAuthBytes() {
                Object ref = this.auth_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.df((String) ref);
                this.auth_ = b;
                return b;
            }

            /**
             * Same null rule for the auth slot.
             */
            public final Builder setAuth(String value) {
                if (value != null) {
                    String str = value;
                    this.auth_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearAuth() {
                String defaultInstance = AuthRequest.getDefaultInstance().getAuth();
                this.auth_ = defaultInstance;
                onChanged();
                return this;
            }

            public final Builder setAuthBytes(ByteString value) {
                // Checks the bytes are valid UTF-8 before replacing the auth slot.
                if (value != null) {
                    AuthRequest.checkByteStringIsUtf8(value);
                    ByteString str = value;
                    this.auth_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final String getSimpleAuth() {
                Object ref = this.simpleAuth_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).vA();
                this.simpleAuth_ = s;
                return s;
            }

            @Override
            public final ByteString getSimpleAuthBytes() {
                Object ref = this.simpleAuth_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.df((String) ref);
                this.simpleAuth_ = b;
                return b;
            }

            /**
             * Same null rule for the simpleAuth slot.
             */
            public final Builder setSimpleAuth(String value) {
                if (value != null) {
                    String str = value;
                    this.simpleAuth_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            public final Builder clearSimpleAuth() {
                String defaultInstance = AuthRequest.getDefaultInstance().getSimpleAuth();
                this.simpleAuth_ = defaultInstance;
                onChanged();
                return this;
            }

            public final Builder setSimpleAuthBytes(ByteString value) {
                // Checks the bytes are valid UTF-8 before replacing the simpleAuth slot, then
                // reports the change.
                if (value != null) {
                    AuthRequest.checkByteStringIsUtf8(value);
                    ByteString str = value;
                    this.simpleAuth_ = str;
                    onChanged();
                    return this;
                }
                throw new NullPointerException();
            }

            @Override
            public final Builder setUnknownFields_2(bp unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields_2(bp unknownFields) {
                return this;
            }
        }
    }

    /**
     * Read accessors shared by AuthRequest and its Builder, so code that only reads the four
     * fields can accept either one. Each field is offered both as a String and as a ByteString.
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

}
