/*
 * Defines two protobuf message types with their builders and parsers: TokenInfo, which carries a
 * string token and an int expire value, and AuthRequest, which carries four string fields (user,
 * nonce, auth and simple auth). Parsing runs through each type's static PARSER, which calls a
 * private constructor that reads tagged fields from the input into a fresh default-valued
 * instance. Building runs the other way: a Builder holds mutable copies of the fields, and
 * buildPartial copies them into a new message. String fields are held as Object, either a String
 * or a ByteString, and each getter converts between the two on demand and caches the result.
 * Serialization, sizing and merging skip fields that hold their default value, so an all-default
 * message writes nothing.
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

public final class Signal {
    /**
     * Descriptor for TokenInfo, returned both by TokenInfo.getDescriptor and by the builder's
     * getDescriptor and getDescriptorForType.
     */
    private static final Descriptors.a_2 internal_static_signal_TokenInfo_descriptor;
    /**
     * Accessor table shared by TokenInfo and its Builder; both internalGetFieldAccessorTable
     * methods call e on it with the message class and the builder class.
     */
    private static final
    GeneratedMessageV3.e internal_static_signal_TokenInfo_fieldAccessorTable;
    private static final Descriptors.a_2 internal_static_signal_AuthRequest_descriptor;
    private static final
    GeneratedMessageV3.e internal_static_signal_AuthRequest_fieldAccessorTable;

    private static Descriptors.FileDescriptor descriptor;

    /**
     * Read-only view of TokenInfo that both the message and its Builder implement, so callers can
     * read the fields from either one without building first.
     */
    public interface TokenInfoOrBuilder extends
            ar_2 {
        String getToken();
        ByteString
        getTokenBytes();
        int getExpire();
    }

    /**
     * Message holding a token string (field 1) and an expire int (field 2). Instances come from
     * the default constructor, from the parsing constructor or from Builder.buildPartial, and are
     * not changed afterwards except for the lazy caches in the string getters and the memoized
     * size, hash and initialized flags.
     */
    public static final class TokenInfo extends
            GeneratedMessageV3 implements
            TokenInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Bridge overrides such as this one and the two below only forward to the typed method, so
         * generic protobuf code gets the same result as typed callers.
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
         * Used only by Builder.buildPartial, which assigns token_ and expire_ right after this
         * call.
         */
        private TokenInfo(GeneratedMessageV3.a_2<?> builder) {
            super(builder);
        }
        /**
         * Sets the default field values. The shared DEFAULT_INSTANCE is built with this
         * constructor, and the parsing constructor calls it first.
         */
        private TokenInfo() {
            token_ = "";
            expire_ = 0;
        }

        // Unknown fields are not retained; always the empty set.
        @Override
        public final bp
        getUnknownFields() {
            return bp.FF();
        }
        /**
         * Parsing constructor used by PARSER. It loops over values from input.vL() until it gets
         * 0, or until input.eB returns false for a value it does not match. If a field appears
         * more than once, the later value overwrites the earlier one.
         */
        private TokenInfo(
                l input,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the defaults, so any field absent from the input keeps "" or 0.
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.vL();
                    // Under the protobuf wire format (tag = field number × 8 + wire type), 10 is
                    // field 1 as a length-delimited value and 16 is field 2 as a varint. Every
                    // other nonzero value goes to the default branch.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.eB(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            String s = input.vO();
                            token_ = s;
                            break;
                        }
                        case 16: {
                            expire_ = input.vR();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom_15 can
                // still merge the fields read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is wrapped, so callers only see
                // InvalidProtocolBufferException, with the same partial message attached.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.a_2
        getDescriptor() {
            return Signal.internal_static_signal_TokenInfo_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.e
        internalGetFieldAccessorTable() {
            return Signal.internal_static_signal_TokenInfo_fieldAccessorTable
                    .e(
                            Signal.TokenInfo.class, Signal.TokenInfo.Builder.class);
        }

        public static final int TOKEN_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. Parsing stores a String. Builder.buildPartial
         * copies whichever form the builder held. The getters below swap it to the form asked for
         * and cache that form. It is volatile so the cached form written by one thread is seen by
         * other threads.
         */
        private volatile Object token_;

        @Override
        public final String getToken() {
            // Reads the field once into a local, so the type test and the cast both act on the
            // same object even if another thread swaps the cached form.
            Object ref = token_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Converts with bs.vA() and stores the String back, so later calls take the fast
                // String branch.
                String s = bs.vA();
                token_ = s;
                return s;
            }
        }
        @Override
        public final ByteString
        getTokenBytes() {
            // Mirror of getToken: a String is converted with ByteString.df and cached in bytes
            // form. writeTo and getSerializedSize call this first, so the token is converted only
            // once.
            Object ref = token_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df(
                                (String) ref);
                token_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int EXPIRE_FIELD_NUMBER = 2;
        private int expire_;

        @Override
        public final int getExpire() {
            return expire_;
        }

        /**
         * Memo for isInitialized: -1 not yet computed, 1 true, 0 false. TokenInfo has no checks to
         * fail, so the first call stores 1, and 0 is never stored in this class.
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

        /**
         * Writes only non-default fields: an empty token or a zero expire is skipped. For example,
         * token "" with expire 0 writes nothing at all, while token "ab" with expire 0 writes only
         * field 1. The conditions must stay the same as in getSerializedSize.
         */
        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getTokenBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, token_);
            }
            if (expire_ != 0) {
                // Field 2 is written through output.aC, and CodedOutputStream.aF sizes it in
                // getSerializedSize; these two calls must stay paired.
                output.aC(2, expire_);
            }
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize holds -1 until the first call. Since the fields don't change after
            // construction, the computed size is cached and reused.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getTokenBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, token_);
            }
            if (expire_ != 0) {
                size += CodedOutputStream
                        .aF(2, expire_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the token text and the expire value. An object of another type is handed to the
         * superclass equals, and unknown fields are not compared.
         */
        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof TokenInfo)) {
                return super.equals(obj);
            }
            TokenInfo other = (TokenInfo) obj;

            boolean result = true;
            result = result && getToken()
                    .equals(other.getToken());
            result = result && (getExpire()
                    == other.getExpire());
            return result;
        }

        @Override
        public final int hashCode() {
            // 0 means the hash has not been computed yet, so a message whose hash really works out
            // to 0 recomputes it on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Mixes the descriptor, each field number and each field value with fixed odd
            // multipliers, so equal messages (per equals) get equal hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + TOKEN_FIELD_NUMBER;
            hash = (53 * hash) + getToken().hashCode();
            hash = (37 * hash) + EXPIRE_FIELD_NUMBER;
            hash = (53 * hash) + getExpire();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * All parseFrom and parseDelimitedFrom overloads go through PARSER, and so through the
         * private parsing constructor. The InputStream and l variants use parseWithIOException, so
         * plain I/O errors reach the caller as IOException. The delimited variants expect a length
         * prefix before the message bytes.
         */
        public static Signal.TokenInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Signal.TokenInfo parseFrom(
                ByteString data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Signal.TokenInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Signal.TokenInfo parseFrom(
                byte[] data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Signal.TokenInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static Signal.TokenInfo parseFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        public static Signal.TokenInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static Signal.TokenInfo parseDelimitedFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static Signal.TokenInfo parseFrom(
                l input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static Signal.TokenInfo parseFrom(
                l input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public final Signal.TokenInfo.Builder newBuilderForType() { return newBuilder(); }
        /**
         * toBuilder_2 on the default instance takes its shortcut and returns an empty new Builder.
         */
        public static Signal.TokenInfo.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }
        /**
         * Merging a prototype copies only its non-default fields. A builder starts at the defaults
         * anyway, so the result matches the prototype.
         */
        public static Signal.TokenInfo.Builder newBuilder(Signal.TokenInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
        }
        /**
         * Checks identity with DEFAULT_INSTANCE to skip a pointless merge. Any other message is
         * copied into the new builder with mergeFrom.
         */
        public final Signal.TokenInfo.Builder toBuilder_2() {
            return this == DEFAULT_INSTANCE
                    ? new Signal.TokenInfo.Builder() : new Signal.TokenInfo.Builder().mergeFrom(this);
        }

        /**
         * Creates a builder tied to a parent builder. The parent is passed to the superclass
         * constructor.
         */
        @Override
        protected final Signal.TokenInfo.Builder newBuilderForType(
                GeneratedMessageV3.b parent) {
            Signal.TokenInfo.Builder builder = new Signal.TokenInfo.Builder(parent);
            return builder;
        }

        /**
         * Mutable holder for TokenInfo fields. The bridge overrides from here down to
         * setUnknownFields only forward to the typed methods further below, and those cast the
         * superclass result back to Builder so calls can be chained.
         */
        public static final class Builder extends
                GeneratedMessageV3.a_2 implements
                Signal.TokenInfoOrBuilder {
            @Override
            public final an.a_2 addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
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
            public final an.a_2 clearField(
                    Descriptors.FieldDescriptor field) {
                return clearField_2(field);
            }

            @Override
            public final com.google.protobuf.a_2.a_3 clearOneof(
                    Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }

            @Override
            public final an.a_2 clearOneof_3(
                    Descriptors.f oneof) {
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

            /**
             * Declares CloneNotSupportedException only to match Object.clone; the body forwards to
             * clone_5.
             */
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
            public final an.a_2 mergeFrom_16(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            @Override
            public final ao.a_2 mergeFrom(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.b.a_2 mergeFrom_17(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.a_2.a_3 mergeUnknownFields(
                    bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }

            @Override
            public final an.a_2 mergeUnknownFields_3(
                    bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }

            @Override
            public final an.a_2 setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return setField_2(field, value);
            }

            @Override
            public final an.a_2 setRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return setRepeatedField(field, index, value);
            }

            @Override
            public final an.a_2 setUnknownFields(
                    bp unknownFields) {
                return setUnknownFields_2(unknownFields);
            }

            public static final Descriptors.a_2
            getDescriptor() {
                return Signal.internal_static_signal_TokenInfo_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.e
            internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_TokenInfo_fieldAccessorTable
                        .e(
                                Signal.TokenInfo.class, Signal.TokenInfo.Builder.class);
            }

            // Construct using Signal.TokenInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            /**
             * TokenInfo has no nested message fields, so this check has nothing to set up in
             * either case.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Runs the superclass reset first, then puts both fields back to their defaults, so a
             * cleared builder builds a message equal to the default instance.
             */
            @Override
            public final Signal.TokenInfo.Builder clear_2() {
                super.clear_2();
                token_ = "";

                expire_ = 0;

                return this;
            }

            @Override
            public final Descriptors.a_2
            getDescriptorForType() {
                return Signal.internal_static_signal_TokenInfo_descriptor;
            }

            @Override
            public final Signal.TokenInfo getDefaultInstanceForType() {
                return Signal.TokenInfo.getDefaultInstance();
            }

            @Override
            public final Signal.TokenInfo build() {
                // The TokenInfo isInitialized method always returns true, so this exception is
                // never thrown for this type.
                Signal.TokenInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the token_ object as it is, String or ByteString, and the new message keeps
             * that form until one of its getters converts it. onBuilt is then called on the
             * builder.
             */
            @Override
            public final Signal.TokenInfo buildPartial() {
                Signal.TokenInfo result = new Signal.TokenInfo(this);
                result.token_ = token_;
                result.expire_ = expire_;
                onBuilt();
                return result;
            }

            @Override
            public final Signal.TokenInfo.Builder clone_5() {
                return (Signal.TokenInfo.Builder) super.clone_5();
            }
            @Override
            public final Signal.TokenInfo.Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Signal.TokenInfo.Builder) super.setField_2(field, value);
            }
            @Override
            public final Signal.TokenInfo.Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return (Signal.TokenInfo.Builder) super.clearField_2(field);
            }
            @Override
            public final Signal.TokenInfo.Builder clearOneof_2(
                    Descriptors.f oneof) {
                return (Signal.TokenInfo.Builder) super.clearOneof_2(oneof);
            }
            @Override
            public final Signal.TokenInfo.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Signal.TokenInfo.Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public final Signal.TokenInfo.Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Signal.TokenInfo.Builder) super.addRepeatedField_2(field, value);
            }
            @Override
            public final Signal.TokenInfo.Builder mergeFrom_14(an other) {
                // Fast path for the same message type. Any other message goes through the
                // superclass's generic merge.
                if (other instanceof Signal.TokenInfo) {
                    return mergeFrom((Signal.TokenInfo)other);
                } else {
                    super.mergeFrom_14(other);
                    return this;
                }
            }

            /**
             * Only non-default fields of other overwrite this builder. For example, a builder with
             * token "a" and expire 5, merged with token "" and expire 9, ends up with token "a"
             * and expire 9. Merging the default instance returns at once. The raw token_ object is
             * copied, so no string conversion takes place.
             */
            public final Signal.TokenInfo.Builder mergeFrom(Signal.TokenInfo other) {
                if (other == Signal.TokenInfo.getDefaultInstance()) return this;
                if (!other.getToken().isEmpty()) {
                    token_ = other.token_;
                    onChanged();
                }
                if (other.getExpire() != 0) {
                    setExpire(other.getExpire());
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a partial message and merges it in. If parsing fails, the finally block still
             * merges the partly read message taken from the exception, so the fields read before
             * the error stay in this builder, and then the result of e.Dy() is thrown.
             */
            @Override
            public final Signal.TokenInfo.Builder mergeFrom_15(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                Signal.TokenInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Signal.TokenInfo) e.unfinishedMessage;
                    throw e.Dy();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same String-or-ByteString storage as the message field, with the same lazy
             * conversion in the getters below.
             */
            private Object token_ = "";

            @Override
            public final String getToken() {
                Object ref = token_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.vA();
                    token_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public final ByteString
            getTokenBytes() {
                Object ref = token_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.df(
                                    (String) ref);
                    token_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public final Signal.TokenInfo.Builder setToken(
                    String value) {
                // Null is rejected. To reset the field, use clearToken, which restores the
                // default.
                if (value == null) {
                    throw new NullPointerException();
                }

                token_ = value;
                onChanged();
                return this;
            }

            public final Signal.TokenInfo.Builder clearToken() {
                // Takes the default instance's token, which is "", so clearToken and clear_2 leave
                // the same value.
                token_ = getDefaultInstance().getToken();
                onChanged();
                return this;
            }

            public final Signal.TokenInfo.Builder setTokenBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects byte strings that are not valid UTF-8, so getToken can always turn the
                // stored bytes back into text.
                checkByteStringIsUtf8(value);

                token_ = value;
                onChanged();
                return this;
            }

            private int expire_ ;

            @Override
            public final int getExpire() {
                return expire_;
            }

            /**
             * Accepts any int, including negative values. A value of 0 is never serialized, so it
             * looks the same as an unset field.
             */
            public final Signal.TokenInfo.Builder setExpire(int value) {

                expire_ = value;
                onChanged();
                return this;
            }

            public final Signal.TokenInfo.Builder clearExpire() {

                expire_ = 0;
                onChanged();
                return this;
            }

            /**
             * Unknown fields are dropped in both the set and the merge paths, which matches the
             * message's getUnknownFields.
             */
            @Override
            public final Signal.TokenInfo.Builder setUnknownFields_2(
                    final bp unknownFields) {
                return this;
            }

            @Override
            public final Signal.TokenInfo.Builder mergeUnknownFields_2(
                    final bp unknownFields) {
                return this;
            }
        }

        /**
         * Single all-default instance. mergeFrom and toBuilder_2 recognise it by identity, so no
         * other all-default TokenInfo should stand in for it.
         */
        private static final Signal.TokenInfo DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Signal.TokenInfo();
        }

        public static Signal.TokenInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parseFrom path ends here. parsePartialFrom builds the message with the parsing
         * constructor, which hands over a partial message on failure.
         */
        private static final aw<Signal.TokenInfo>
                PARSER = new com.google.protobuf.c<Signal.TokenInfo>() {
            @Override
            public final Signal.TokenInfo parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Signal.TokenInfo(input, extensionRegistry);
            }
        };

        public static aw<Signal.TokenInfo> parser() {
            return PARSER;
        }

        @Override
        public final aw<Signal.TokenInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public final Signal.TokenInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view of AuthRequest's four string fields, each available as text or as bytes.
     */
    public interface AuthRequestOrBuilder extends
            ar_2 {
        String getUser();
        ByteString
        getUserBytes();
        String getNonce();
        ByteString
        getNonceBytes();
        String getAuth();
        ByteString
        getAuthBytes();
        String getSimpleAuth();
        ByteString
        getSimpleAuthBytes();
    }
    /**
     * Message with four string fields, numbered 1 to 4: user, nonce, auth and simple auth. Each
     * field is stored as a String or ByteString in the same way as the TokenInfo token.
     */
    public static final class AuthRequest extends
            GeneratedMessageV3 implements
            AuthRequestOrBuilder {
        private static final long serialVersionUID = 0L;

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

        private AuthRequest(GeneratedMessageV3.a_2<?> builder) {
            super(builder);
        }
        /**
         * All four fields default to "". The shared DEFAULT_INSTANCE uses this constructor, and
         * the parsing constructor calls it first.
         */
        private AuthRequest() {
            user_ = "";
            nonce_ = "";
            auth_ = "";
            simpleAuth_ = "";
        }

        // Unknown fields are not retained; always the empty set.
        @Override
        public final bp
        getUnknownFields() {
            return bp.FF();
        }
        /**
         * Reads fields the same way as the TokenInfo constructor. 10, 18, 26 and 34 are fields 1
         * to 4, each length-delimited, and any other nonzero value goes to input.eB. If a field is
         * repeated, the last value is kept.
         */
        private AuthRequest(
                l input,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.vL();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!input.eB(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            String s = input.vO();
                            user_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.vO();
                            nonce_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.vO();
                            auth_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.vO();
                            simpleAuth_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that parse callers can recover the fields
                // read before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.a_2
        getDescriptor() {
            return Signal.internal_static_signal_AuthRequest_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.e
        internalGetFieldAccessorTable() {
            return Signal.internal_static_signal_AuthRequest_fieldAccessorTable
                    .e(
                            Signal.AuthRequest.class, Signal.AuthRequest.Builder.class);
        }

        public static final int USER_FIELD_NUMBER = 1;
        /**
         * String or ByteString. getUser and getUserBytes convert it on demand and cache the
         * converted form, in the same way as the TokenInfo token.
         */
        private volatile Object user_;

        @Override
        public final String getUser() {
            Object ref = user_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Converts with bs.vA() and caches the String, so later calls skip the conversion.
                String s = bs.vA();
                user_ = s;
                return s;
            }
        }
        @Override
        public final ByteString
        getUserBytes() {
            // Converts a String with ByteString.df and caches the bytes; a stored ByteString is
            // returned as it is.
            Object ref = user_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df(
                                (String) ref);
                user_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int NONCE_FIELD_NUMBER = 2;
        /**
         * Field 2, with the same String-or-ByteString storage and lazy caching as user_.
         */
        private volatile Object nonce_;

        @Override
        public final String getNonce() {
            Object ref = nonce_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // The converted text replaces the bytes, so later calls take the String branch.
                String s = bs.vA();
                nonce_ = s;
                return s;
            }
        }
        @Override
        public final ByteString
        getNonceBytes() {
            Object ref = nonce_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df(
                                (String) ref);
                // The bytes form is cached in place of the String.
                nonce_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int AUTH_FIELD_NUMBER = 3;
        /**
         * Field 3 (tag 26 in the parsing constructor); it holds a String after parsing, or "" by
         * default.
         */
        private volatile Object auth_;

        public static final int SIMPLE_AUTH_FIELD_NUMBER = 4;
        /**
         * Field 4 (tag 34 in the parsing constructor); it holds a String after parsing, or "" by
         * default.
         */
        private volatile Object simpleAuth_;

        private byte memoizedIsInitialized = -1;

        /**
         * Shared instance with all four fields set to "".
         */
        private static final Signal.AuthRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Signal.AuthRequest();
        }

        /**
         * Parser for AuthRequest; each parse creates a new message through the private parsing
         * constructor.
         */
        private static final aw<Signal.AuthRequest>
                PARSER = new com.google.protobuf.c<Signal.AuthRequest>() {
            @Override
            public final Signal.AuthRequest parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Signal.AuthRequest(input, extensionRegistry);
            }
        };

    }

}
