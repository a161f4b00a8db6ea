/*
 * Defines messages for a signalling schema: ConfJoinPara carries an address string, a port number
 * and a mute flag, and ConfChangePara holds seven fields of type aj for join, leave, video open
 * and close, offline, and audio open and close. Messages are immutable once built; values are set
 * on a nested Builder, and build or buildPartial copies them into a new message. Parsing goes
 * through one static PARSER per message, whose parsePartialFrom runs a private stream-reading
 * constructor, and every static parseFrom overload delegates to it. ConfJoinPara encodes only
 * fields that differ from their defaults (empty address, port 0, mute false), so its default
 * message writes no bytes. Both messages take their descriptor and accessor table from static
 * fields of the outer Signal class.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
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
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder; its static descriptor and accessor-table fields are read by ConfJoinPara and its
 * Builder in getDescriptor, getDescriptorForType and internalGetFieldAccessorTable.
 */
public final class Signal {
    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.a_2 internal_static_signal_ConfJoinPara_descriptor;
    private static final GeneratedMessageV3.e internal_static_signal_ConfJoinPara_fieldAccessorTable;

    /**
     * Read-side contract shared by ConfJoinPara and its Builder, so code can read addr, port and
     * mute from either a finished message or a builder still being filled.
     */
    public interface ConfJoinParaOrBuilder extends ar_2 {
        String getAddr();

        ByteString getAddrBytes();

        boolean getMute();

        int getPort();
    }

    /**
     * Protobuf type {@code signal.ConfJoinPara}
     */
    public  static final class ConfJoinPara extends
            com.google.protobuf.GeneratedMessageV3 implements
            ConfJoinParaOrBuilder {

        /**
         * Field numbers on the wire; a tag is the field number shifted left by three, ORed with
         * the wire type, giving the tags 10, 16 and 24 in the parsing switch, and hashCode also
         * mixes these numbers in.
         */
        public static final int ADDR_FIELD_NUMBER = 1;
        public static final int PORT_FIELD_NUMBER = 2;
        public static final int MUTE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        /**
         * Shared empty message: newBuilder starts from it, toBuilder_2 skips the merge for it, and
         * Builder.mergeFrom returns at once when handed it.
         */
        private static final ConfJoinPara DEFAULT_INSTANCE;
        /**
         * Single parser for this type; every static parseFrom overload and Builder.mergeFrom_15 go
         * through it, and it builds each message with the private constructor that reads from
         * input.
         */
        private static final aw<ConfJoinPara>
                PARSER = new com.google.protobuf.c<ConfJoinPara>() {
            @Override
            public ConfJoinPara parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConfJoinPara(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new ConfJoinPara();
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, and the first call stores 1.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString; getAddr and getAddrBytes convert on demand and
         * store the converted form back here, and volatile makes a value stored by one thread
         * visible to others.
         */
        private volatile Object addr_;
        private int port_;
        private boolean mute_;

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

        // Use ConfJoinPara.newBuilder() to construct.
        private ConfJoinPara(GeneratedMessageV3.a_2<?> builder) {
            super(builder);
        }

        /**
         * Sets every field to its default; DEFAULT_INSTANCE is made this way and the stream
         * constructor calls it first.
         */
        private ConfJoinPara() {
            addr_ = "";
            port_ = 0;
            mute_ = false;
        }

        @Override
        public bp getUnknownFields() {
            return bp.FF();
        }

        /**
         * Reads tag after tag until tag 0 or until eB returns false; a field seen twice keeps its
         * last value, so two tag-10 entries leave the second address.
         */
        private ConfJoinPara(
                l input,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults are set before reading, so any field absent from the input keeps its
            // default value.
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.vL();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches a switch by value, so placing default before the other
                        // cases changes nothing; an unrecognised tag goes to eB, and reading stops
                        // when that returns false.
                        default: {
                            if (!input.eB(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited), holding the
                        // address.
                        case 10: {
                            String s = input.vO();

                            addr_ = s;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint), holding the port.
                        case 16: {

                            port_ = input.vR();
                            break;
                        }
                        // Tag 24 is field 3 with wire type 0 (varint), holding the mute flag.
                        case 24: {

                            mute_ = input.vN();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the half-read message lets Builder.mergeFrom_15 recover and merge the
                // fields read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Any other I/O failure is wrapped, so callers see only
                // InvalidProtocolBufferException, with the partial message attached in the same
                // way.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs on success and on failure alike, before the message or the exception leaves
                // the constructor.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.a_2
        getDescriptor() {
            return Signal.internal_static_signal_ConfJoinPara_descriptor;
        }

        /**
         * The ByteString and byte-array overloads pass straight to PARSER and throw
         * InvalidProtocolBufferException on malformed input.
         */
        public static ConfJoinPara parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfJoinPara parseFrom(
                ByteString data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfJoinPara parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfJoinPara parseFrom(
                byte[] data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The stream overloads go through parseWithIOException, so they declare IOException for
         * read errors as well as for malformed data.
         */
        public static ConfJoinPara parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ConfJoinPara parseFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The delimited form expects a varint length before the message bytes, so several messages
         * can be read one after another from one stream.
         */
        public static ConfJoinPara parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static ConfJoinPara parseDelimitedFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConfJoinPara parseFrom(
                l input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static ConfJoinPara parseFrom(
                l input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starting from DEFAULT_INSTANCE makes toBuilder_2 return a fresh, empty Builder.
            return DEFAULT_INSTANCE.toBuilder_2();
        }

        public static Builder newBuilder(ConfJoinPara prototype) {
            // Copies only the non-default fields of prototype into the new builder, following the
            // rules of Builder.mergeFrom.
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder_2() {
            // The default instance has nothing to copy, so it gets a plain new Builder; any other
            // message is merged into one.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.b parent) {
            // Builder tied to a parent, for use when this message is built inside another builder.
            Builder builder = new Builder(parent);
            return builder;
        }

        public static ConfJoinPara getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static aw<ConfJoinPara> parser() {
            return PARSER;
        }

        @Override
        public aw<ConfJoinPara> getParserForType() {
            return PARSER;
        }

        @Override
        public ConfJoinPara getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        protected GeneratedMessageV3.e
        internalGetFieldAccessorTable() {
            // Binds the shared accessor table to this message class and its Builder.
            return Signal.internal_static_signal_ConfJoinPara_fieldAccessorTable
                    .e(ConfJoinPara.class, Builder.class);
        }

        /**
         * If addr_ holds a ByteString, it is turned into a String with vA, and that String
         * replaces it in addr_ so later calls return it directly.
         */
        public String getAddr() {
            Object ref = addr_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.vA();
                addr_ = s;
                return s;
            }
        }

        /**
         * If addr_ holds a String, it is turned into a ByteString with ByteString.df and cached in
         * addr_; writeTo and getSerializedSize call this for their emptiness check.
         */
        public ByteString getAddrBytes() {
            Object ref = addr_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df((String) ref);
                addr_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getPort() {
            return port_;
        }

        public boolean getMute() {
            return mute_;
        }

        /**
         * ConfJoinPara has no required fields: the first call stores 1 and later calls return the
         * cached answer.
         */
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
         * Writes fields in field-number order and skips default values; for example, address set,
         * port 0 and mute false writes only field 1, and an all-default message writes nothing.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getAddrBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, addr_);
            }
            if (port_ != 0) {
                output.aD(2, port_);
            }
            if (mute_) {
                output.p(3, mute_);
            }
        }

        /**
         * memoizedSize of -1 means not computed yet. The conditions here match writeTo one for
         * one, so the size matches the bytes written, and a change to either method must be made
         * in both. Caching is possible because the message never changes after it is built.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getAddrBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, addr_);
            }
            if (port_ != 0) {
                size += CodedOutputStream
                        .aG(2, port_);
            }
            if (mute_) {
                size += CodedOutputStream
                        .q(3, mute_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            // Compares addr, port and mute by value; an object of another type goes to
            // super.equals.
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConfJoinPara)) {
                return super.equals(obj);
            }
            ConfJoinPara other = (ConfJoinPara) obj;

            boolean result = true;
            result = result && getAddr()
                    .equals(other.getAddr());
            result = result && (getPort()
                    == other.getPort());
            result = result && (getMute()
                    == other.getMute());
            return result;
        }

        @Override
        public int hashCode() {
            // A zero in memoizedHashCode means not computed, so a hash that comes out as exactly 0
            // is recomputed on each call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each step multiplies by a prime and adds a field number or value; the first step
            // gives 19 × 41 = 779 plus the descriptor's hash, so equal messages always produce
            // equal hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + ADDR_FIELD_NUMBER;
            hash = (53 * hash) + getAddr().hashCode();
            hash = (37 * hash) + PORT_FIELD_NUMBER;
            hash = (53 * hash) + getPort();
            hash = (37 * hash) + MUTE_FIELD_NUMBER;
            hash = (53 * hash) + af.hashBoolean(
                    getMute());
            // Mixes in the inherited unknownFields last.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Protobuf type {@code signal.ConfJoinPara}
         */
        public static final class Builder extends
                GeneratedMessageV3.a_2 implements
                ConfJoinParaOrBuilder {

            /**
             * Mutable working copies of the message fields; addr_ uses the same
             * String-or-ByteString form as in the message.
             */
            private Object addr_ = "";
            private int port_;
            private boolean mute_;

            /**
             * These final overrides, down to setUnknownFields, only forward to the typed methods
             * further down (clear_2, clone_5, mergeFrom_14, mergeFrom_15, setField_2 and others),
             * so any change in behaviour belongs in those.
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

            public static final Descriptors.a_2
            getDescriptor() {
                return Signal.internal_static_signal_ConfJoinPara_descriptor;
            }

            @Override
            protected GeneratedMessageV3.e
            internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_ConfJoinPara_fieldAccessorTable
                        .e(ConfJoinPara.class, Builder.class);
            }

            // Construct using com.pelrivik.corsairsdk.Signal.ConfJoinPara.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builder created with a parent, so that changes made here can be reported to that
             * parent.
             */
            private Builder(
                    GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConfJoinPara.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear_2() {
                // Resets the inherited builder state, then each field to the same default the
                // no-argument message constructor uses.
                super.clear_2();
                addr_ = "";

                port_ = 0;

                mute_ = false;

                return this;
            }

            public Descriptors.a_2
            getDescriptorForType() {
                return Signal.internal_static_signal_ConfJoinPara_descriptor;
            }

            public ConfJoinPara getDefaultInstanceForType() {
                return ConfJoinPara.getDefaultInstance();
            }

            /**
             * Calls buildPartial and then checks isInitialized; for this type the check always
             * passes, because ConfJoinPara.isInitialized only ever returns true.
             */
            public ConfJoinPara build() {
                ConfJoinPara result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the three values into a new message; addr_ keeps whichever form it has, and
             * since String and ByteString are immutable, later builder changes cannot alter the
             * built message.
             */
            public ConfJoinPara buildPartial() {
                ConfJoinPara result = new ConfJoinPara(this);
                result.addr_ = addr_;
                result.port_ = port_;
                result.mute_ = mute_;
                // Tells the builder framework a message was produced, ahead of any further change
                // to this builder.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone_5() {
                return (Builder) super.clone_5();
            }

            @Override
            public Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField_2(field, value);
            }

            @Override
            public Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField_2(field);
            }

            @Override
            public Builder clearOneof_2(
                    Descriptors.f oneof) {
                return (Builder) super.clearOneof_2(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField_2(field, value);
            }

            @Override
            public Builder mergeFrom_14(an other) {
                if (other instanceof ConfJoinPara) {
                    return mergeFrom((ConfJoinPara) other);
                } else {
                    super.mergeFrom_14(other);
                    return this;
                }
            }

            /**
             * Only non-default fields of other overwrite this builder, so a zero or false there
             * cannot clear a value here: a builder holding port 5060, merged with a message whose
             * port is 0, keeps 5060.
             */
            public Builder mergeFrom(ConfJoinPara other) {
                if (other == ConfJoinPara.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAddr().isEmpty()) {
                    // Copies the raw addr_ object, keeping its String or ByteString form without
                    // converting it.
                    addr_ = other.addr_;
                    onChanged();
                }
                if (other.getPort() != 0) {
                    setPort(other.getPort());
                }
                if (other.getMute()) {
                    setMute(other.getMute());
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses the whole input, then merges the result. If parsing fails, the partial
             * message attached to the exception is still merged by the finally block before the
             * result of e.Dy() is thrown, so fields read before the failure end up in this
             * builder.
             */
            @Override
            public Builder mergeFrom_15(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                ConfJoinPara parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConfJoinPara) e.unfinishedMessage;
                    throw e.Dy();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getAddr() {
                Object ref = addr_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.vA();
                    addr_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getAddrBytes() {
                Object ref = addr_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.df((String) ref);
                    addr_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; an empty string is allowed, but writeTo then leaves field 1 out.
             */
            public Builder setAddr(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                addr_ = value;
                onChanged();
                return this;
            }

            public Builder clearAddr() {

                // The default instance's address is the empty string set by the no-argument
                // constructor.
                addr_ = ConfJoinPara.getDefaultInstance().getAddr();
                onChanged();
                return this;
            }

            /**
             * Null is rejected, and checkByteStringIsUtf8 refuses bytes that are not valid UTF-8,
             * so getAddr can later turn them into a String.
             */
            public Builder setAddrBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConfJoinPara.checkByteStringIsUtf8(value);

                addr_ = value;
                onChanged();
                return this;
            }

            public int getPort() {
                return port_;
            }

            /**
             * There is no range check; 0 matches the default, so writeTo leaves the port out.
             */
            public Builder setPort(int value) {

                port_ = value;
                onChanged();
                return this;
            }

            public Builder clearPort() {

                port_ = 0;
                onChanged();
                return this;
            }

            public boolean getMute() {
                return mute_;
            }

            /**
             * false matches the default, so writeTo leaves the mute flag out.
             */
            public Builder setMute(boolean value) {

                mute_ = value;
                onChanged();
                return this;
            }

            public Builder clearMute() {

                mute_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields_2(
                    final bp unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields_2(
                    final bp unknownFields) {
                return this;
            }

        }

    }

    /**
     * Second message of the schema, holding seven fields numbered 1 to 7, with its own
     * DEFAULT_INSTANCE and PARSER set up the same way as in ConfJoinPara.
     */
    public static final class ConfChangePara extends
            GeneratedMessageV3 implements
            ConfChangeParaOrBuilder {

        /**
         * Wire field numbers for the seven fields, in declaration order.
         */
        public static final int JOIN_FIELD_NUMBER = 1;
        public static final int LEAVE_FIELD_NUMBER = 2;
        public static final int VIDEO_OPEN_FIELD_NUMBER = 3;
        public static final int VIDEO_CLOSE_FIELD_NUMBER = 4;
        public static final int OFFLINE_FIELD_NUMBER = 5;
        public static final int AUDIO_OPEN_FIELD_NUMBER = 6;
        public static final int AUDIO_CLOSE_FIELD_NUMBER = 7;
        private static final long serialVersionUID = 0L;
        private static final ConfChangePara DEFAULT_INSTANCE;
        /**
         * Single parser for this type; it builds each parsed message with the private constructor
         * that takes input and extensionRegistry.
         */
        private static final aw<ConfChangePara>
                PARSER = new com.google.protobuf.c<ConfChangePara>() {
            @Override
            public ConfChangePara parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConfChangePara(input, extensionRegistry);
            }
        };

        static {
            // Shared empty message, built with the no-argument constructor.
            DEFAULT_INSTANCE = new ConfChangePara();
        }

        /**
         * Cache for an initialization check: -1 means not yet computed.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Each of the seven fields is set to ai.ceZ by the no-argument constructor.
         */
        private aj join_;
        private aj leave_;
        private aj videoOpen_;
        private aj videoClose_;
        private aj offline_;
        private aj audioOpen_;
        private aj audioClose_;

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

        // Use ConfChangePara.newBuilder() to construct.
        private ConfChangePara(GeneratedMessageV3.a_2<?> builder) {
            // Creates the message from a builder; field values are not set here.
            super(builder);
        }

        /**
         * Gives all seven fields the same starting value, ai.ceZ; DEFAULT_INSTANCE is made this
         * way.
         */
        private ConfChangePara() {
            join_ = ai.ceZ;
            leave_ = ai.ceZ;
            videoOpen_ = ai.ceZ;
            videoClose_ = ai.ceZ;
            offline_ = ai.ceZ;
            audioOpen_ = ai.ceZ;
            audioClose_ = ai.ceZ;
        }

        @Override
        public bp getUnknownFields() {
            return bp.FF();
        }

    }
}
