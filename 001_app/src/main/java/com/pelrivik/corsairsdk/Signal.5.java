/*
 * Defines a protobuf message, ConfInvPara, with three int fields (audio SSRC, video SSRC, a second
 * video SSRC), plus its builder and a read-only interface that both implement. A Builder collects
 * values, and buildPartial copies them into an immutable message. The message serializes with
 * writeTo and getSerializedSize and is read back through PARSER, which runs the tag-reading
 * constructor. Fields equal to 0 are neither written nor merged, so 0 behaves as "unset". The
 * message and the builder share the descriptor and accessor table held in the outer class, and
 * getDefaultInstance returns one shared all-zero instance.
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
 * Outer holder for the message types of this proto file; it holds the static descriptor objects
 * that the message and the builder both read through getDescriptor and
 * internalGetFieldAccessorTable.
 */
public final class Signal {
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor and reflective accessor table for ConfInvPara; the message and the builder both
     * return these, so reflective setField and clearField calls on either resolve against the same
     * field layout.
     */
    private static final Descriptors.a_2 internal_static_signal_ConfInvPara_descriptor;
    private static final GeneratedMessageV3.e internal_static_signal_ConfInvPara_fieldAccessorTable;

    /**
     * Immutable once built: there are no setters on the message itself, which is what lets the
     * size and hash caches below stay valid after the first computation.
     */
    public static final class ConfInvPara extends GeneratedMessageV3 implements ConfInvParaOrBuilder {
        private static final ConfInvPara DEFAULT_INSTANCE;
        private static final aw<ConfInvPara> PARSER;
        /**
         * Wire field numbers. Declaration order differs from numbering, so go by these constants:
         * audio is 1, video 2, second video 3.
         */
        public static final int AUDIO_SSRC_FIELD_NUMBER = 1;
        public static final int VIDEO_SSRC2_FIELD_NUMBER = 3;
        public static final int VIDEO_SSRC_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        private int audioSsrc_;
        private int videoSsrc2_;
        private int videoSsrc_;

        /**
         * Mutable counterpart of ConfInvPara with its own copies of the three fields; changes
         * reach a message only when build or buildPartial copies them across.
         */
        public static final class Builder extends GeneratedMessageV3.a_2 implements ConfInvParaOrBuilder {
            private int audioSsrc_;
            private int videoSsrc2_;
            private int videoSsrc_;

            /**
             * Every clone overload below routes here, so a copy of the builder is made in one
             * place regardless of which supertype's clone a caller uses.
             */
            @Override
            public final Builder clone_5() {
                return (Builder) super.clone_5();
            }

            @Override
            public final com.google.protobuf.b.a_2 clone_2() {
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
            public final Object clone() throws CloneNotSupportedException {
                return clone_5();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent is passed to the superclass so that onChanged calls can notify an
             * enclosing builder when this builder is nested.
             */
            private Builder(GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.a_2 getDescriptor() {
                return Signal.internal_static_signal_ConfInvPara_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_ConfInvPara_fieldAccessorTable.e(ConfInvPara.class, Builder.class);
            }

            /**
             * The message has only scalar fields, so there are no nested field builders to create
             * eagerly.
             */
            private void maybeForceBuilderInitialization() {
                boolean z = ConfInvPara.alwaysUseFieldBuilders;
            }

            /**
             * Resets all three fields to 0, the same value the message uses for "unset", so a
             * cleared builder builds a message equal to the default instance.
             */
            @Override
            public final Builder clear_2() {
                super.clear_2();
                this.audioSsrc_ = 0;
                this.videoSsrc_ = 0;
                this.videoSsrc2_ = 0;
                return this;
            }

            @Override
            public final Descriptors.a_2 getDescriptorForType() {
                return Signal.internal_static_signal_ConfInvPara_descriptor;
            }

            @Override
            public final ConfInvPara getDefaultInstanceForType() {
                return ConfInvPara.getDefaultInstance();
            }

            /**
             * Builds, then rejects the result if isInitialized reports false; ConfInvPara has no
             * required fields, so the check is on the cached flag only.
             */
            @Override
            public final ConfInvPara build() {
                ConfInvPara buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw newUninitializedMessageException(buildPartial);
            }

            /**
             * The constructor passes only the builder to the superclass; the three values are
             * copied afterwards, so later builder changes do not reach this message.
             */
            @Override
            public final ConfInvPara buildPartial() {
                ConfInvPara confInvPara = new ConfInvPara(this);
                confInvPara.audioSsrc_ = this.audioSsrc_;
                confInvPara.videoSsrc_ = this.videoSsrc_;
                confInvPara.videoSsrc2_ = this.videoSsrc2_;
                onBuilt();
                return confInvPara;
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
            public final Builder setField_2(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.setField_2(fieldDescriptor, value);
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
            public final Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public final Builder addRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return (Builder) super.addRepeatedField_2(fieldDescriptor, value);
            }

            /**
             * A ConfInvPara argument takes the typed merge with its zero-skipping rule; any other
             * message type falls back to the generic reflective merge in the superclass.
             */
            @Override
            public final Builder mergeFrom_14(an other) {
                if (other instanceof ConfInvPara) {
                    return mergeFrom((ConfInvPara) other);
                }
                super.mergeFrom_14(other);
                return this;
            }

            /**
             * Merges field by field, copying only nonzero values. Example: builder holds audio 5,
             * video 0; merging a message with audio 0, video 7 leaves audio 5 and sets video to 7.
             */
            public final Builder mergeFrom(ConfInvPara confInvPara) {
                // Identity check only: the shared default instance has every field 0, so merging
                // it could change nothing.
                if (confInvPara == ConfInvPara.getDefaultInstance()) {
                    return this;
                }
                if (confInvPara.getAudioSsrc() != 0) {
                    setAudioSsrc(confInvPara.getAudioSsrc());
                }
                if (confInvPara.getVideoSsrc() != 0) {
                    setVideoSsrc(confInvPara.getVideoSsrc());
                }
                if (confInvPara.getVideoSsrc2() != 0) {
                    setVideoSsrc2(confInvPara.getVideoSsrc2());
                }
                // Called even when no field differed from 0, so any listener is notified after
                // every non-default merge.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message from the input, then merges it into this builder with the
             * same zero-skipping rule as the typed mergeFrom.
             */
            @Override
            public final Builder mergeFrom_15(l input, x extensionRegistry) throws IOException {
                ConfInvPara confInvPara = null;
                try {
                    confInvPara = ConfInvPara.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keep whatever was parsed before the failure
                    confInvPara = (ConfInvPara) e.unfinishedMessage;
                    // Because of the finally block below, fields decoded before the failure are
                    // merged into this builder even though the exception still propagates.
                    throw e.Dy();
                } finally {
                    if (confInvPara != null) {
                        mergeFrom(confInvPara);
                    }
                }
                return this;
            }

            @Override
            public final int getAudioSsrc() {
                return this.audioSsrc_;
            }

            /**
             * Each setter and clearer calls onChanged so that a parent builder, when there is one,
             * sees the change.
             */
            public final Builder setAudioSsrc(int audioSsrc) {
                this.audioSsrc_ = audioSsrc;
                onChanged();
                return this;
            }

            public final Builder clearAudioSsrc() {
                this.audioSsrc_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final int getVideoSsrc() {
                return this.videoSsrc_;
            }

            public final Builder setVideoSsrc(int videoSsrc) {
                this.videoSsrc_ = videoSsrc;
                onChanged();
                return this;
            }

            public final Builder clearVideoSsrc() {
                this.videoSsrc_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final int getVideoSsrc2() {
                return this.videoSsrc2_;
            }

            public final Builder setVideoSsrc2(int videoSsrc2) {
                this.videoSsrc2_ = videoSsrc2;
                onChanged();
                return this;
            }

            public final Builder clearVideoSsrc2() {
                this.videoSsrc2_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields_2(bp unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields_2(bp unknownFields) {
                return this;
            }

            /**
             * The overrides from here down only bridge the supertype signatures to the typed
             * methods above, so behaviour lives in one place per operation.
             */
            @Override
            public final an.a_2 setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return setField_2(fieldDescriptor, value);
            }

            @Override
            public final com.google.protobuf.a_2.a_3 clear() {
                return clear_2();
            }

            @Override
            public final ao getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            @Override
            public final an.a_2 clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return clearField_2(fieldDescriptor);
            }

            @Override
            public final an.a_2 setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
                return setRepeatedField(fieldDescriptor, index, value);
            }

            @Override
            public final an.a_2 addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
                return addRepeatedField_2(fieldDescriptor, value);
            }

            @Override
            public final an.a_2 setUnknownFields(bp unknownFields) {
                return setUnknownFields_2(unknownFields);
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
            public final an.a_2 clear_3() {
                return clear_2();
            }

            @Override
            public final an.a_2 mergeFrom(an other) {
                return mergeFrom_14(other);
            }

            @Override
            public final an.a_2 clearOneof_3(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }

            @Override
            public final an.a_2 mergeFrom_16(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.a_2.a_3 clone_6() {
                return clone_5();
            }

            @Override
            public final ao.a_2 clear_4() {
                return clear_2();
            }

            @Override
            public final com.google.protobuf.a_2.a_3 clearOneof(Descriptors.f oneof) {
                return clearOneof_2(oneof);
            }

            @Override
            public final ao.a_2 mergeFrom(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            @Override
            public final com.google.protobuf.b.a_2 mergeFrom_17(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }
        }

        /**
         * For the shared default instance a blank builder is already equivalent; otherwise the
         * builder is filled through mergeFrom, so a field holding 0 simply stays 0 in the builder.
         */
        public final Builder toBuilder_2() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public final Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public final ao.a_2 newBuilderForType_2() {
            return newBuilderForType();
        }

        public final an.a_2 toBuilder() {
            return toBuilder_2();
        }

        @Override
        public final aw<ConfInvPara> getParserForType() {
            return PARSER;
        }

        @Override
        public final ao getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        /**
         * Returns bp.FF() rather than any stored set.
         */
        @Override
        public final bp getUnknownFields() {
            return bp.FF();
        }

        private ConfInvPara(GeneratedMessageV3.a_2<?> builder) {
            super(builder);
        }

        /**
         * Used for the default instance and as the starting point of parsing, so fields absent
         * from the input read as 0.
         */
        private ConfInvPara() {
            this.audioSsrc_ = 0;
            this.videoSsrc_ = 0;
            this.videoSsrc2_ = 0;
        }

        /**
         * Parsing constructor run by PARSER; it fills the fields in place, and on error attaches
         * this partly filled object to the exception.
         */
        private ConfInvPara(l input, x extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // Reads fields by tag until the end of input or an unskippable tag
            int i = 0;
            try {
                // The loop runs while i is 0; i becomes 1 either at tag 0 or when eB returns false
                // for an unrecognized tag.
                while (i == 0) {
                    int tag = input.vL();
                    switch (tag) {
                        case 0:
                            i = 1;
                            break;
                        // Tags follow the protobuf wire format, field number shifted left three
                        // bits plus wire type: 8 is field 1, 16 is field 2 and 24 is field 3, each
                        // with wire type 0. A repeated tag overwrites, so the last value read
                        // wins.
                        case 8:
                            this.audioSsrc_ = input.vR();
                            break;
                        case 16:
                            this.videoSsrc_ = input.vR();
                            break;
                        case 24:
                            this.videoSsrc2_ = input.vR();
                            break;
                        default:
                            if (!input.eB(tag)) {
                                i = 1;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Callers such as Builder.mergeFrom_15 read unfinishedMessage to recover what was
                // decoded before the error.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e2) {
                // Any other I/O error is wrapped into the protocol exception type so callers
                // handle a single exception class and still get the partial message.
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                invalidProtocolBufferException.unfinishedMessage = this;
                throw invalidProtocolBufferException;
            } finally {
                // Runs on both success and failure, so even the partial message attached to an
                // exception has finished construction.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.a_2 getDescriptor() {
            return Signal.internal_static_signal_ConfInvPara_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
            return Signal.internal_static_signal_ConfInvPara_fieldAccessorTable.e(ConfInvPara.class, Builder.class);
        }

        @Override
        public final int getAudioSsrc() {
            return this.audioSsrc_;
        }

        @Override
        public final int getVideoSsrc() {
            return this.videoSsrc_;
        }

        @Override
        public final int getVideoSsrc2() {
            return this.videoSsrc2_;
        }

        /**
         * The three fields are plain ints with no required markers, so the first call stores 1 and
         * later calls return the cached answer.
         */
        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == (byte) 1) {
                return true;
            }
            if (b == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        /**
         * Fields are written in field-number order and only when nonzero, so the default instance
         * serializes to zero bytes. Any change here must be mirrored in getSerializedSize, or the
         * computed size will disagree with the bytes written.
         */
        @Override
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (this.audioSsrc_ != 0) {
                codedOutputStream.aD(1, this.audioSsrc_);
            }
            if (this.videoSsrc_ != 0) {
                codedOutputStream.aD(2, this.videoSsrc_);
            }
            if (this.videoSsrc2_ != 0) {
                codedOutputStream.aD(3, this.videoSsrc2_);
            }
        }

        /**
         * Sums the same three conditional terms as writeTo. Example: with only videoSsrc_ nonzero,
         * the result is just aG(2, videoSsrc_); with every field 0 it is 0.
         */
        @Override
        public final int getSerializedSize() {
            // memoizedSize of -1 marks "not computed"; any other value is returned directly, which
            // is valid because the fields cannot change after building.
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if (this.audioSsrc_ != 0) {
                i = 0 + CodedOutputStream.aG(1, this.audioSsrc_);
            }
            if (this.videoSsrc_ != 0) {
                i += CodedOutputStream.aG(2, this.videoSsrc_);
            }
            if (this.videoSsrc2_ != 0) {
                i += CodedOutputStream.aG(3, this.videoSsrc2_);
            }
            this.memoizedSize = i;
            return i;
        }

        /**
         * Two ConfInvPara objects are equal when all three ints match; unknown fields are not
         * compared. Anything that is not a ConfInvPara is handed to the superclass comparison.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConfInvPara)) {
                return super.equals(obj);
            }
            ConfInvPara confInvPara = (ConfInvPara) obj;
            if (getAudioSsrc() == confInvPara.getAudioSsrc() && getVideoSsrc() == confInvPara.getVideoSsrc() && getVideoSsrc2() == confInvPara.getVideoSsrc2()) {
                return true;
            }
            return false;
        }

        /**
         * A cached value of 0 is read as "not computed", so a hash that happens to work out to 0
         * is recomputed on each call.
         */
        @Override
        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Folds in the descriptor hash, then for each field its number times 37 and its value
            // times 53, and finally the unknown fields times 29. Example: it starts as (d + 779) *
            // 37 + 1, where d is the descriptor hash, then multiplies by 53 and adds audioSsrc.
            // int overflow wraps silently, as usual in Java.
            int hashCode = ((((((((((((((getDescriptorForType().hashCode() + 779) * 37) + 1) * 53) + getAudioSsrc()) * 37) + 2) * 53) + getVideoSsrc()) * 37) + 3) * 53) + getVideoSsrc2()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        /**
         * All parseFrom overloads go through the shared PARSER, which builds the message with the
         * tag-reading constructor above.
         */
        public static ConfInvPara parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ConfInvPara parseFrom(ByteString byteString, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ConfInvPara parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfInvPara parseFrom(byte[] data, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream-based overloads use the GeneratedMessageV3 helpers, which let IOException
         * propagate unchanged rather than wrapping it.
         */
        public static ConfInvPara parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ConfInvPara parseFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        /**
         * Delimited variants expect a length prefix before the message bytes, which allows several
         * messages to be read one after another from one stream.
         */
        public static ConfInvPara parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ConfInvPara parseDelimitedFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ConfInvPara parseFrom(l input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfInvPara parseFrom(l input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Starts from the default instance, so a new builder holds all zeros.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }

        /**
         * The copy also uses mergeFrom, so a field that is 0 in the source leaves 0 in the new
         * builder rather than being copied explicitly.
         */
        public static Builder newBuilder(ConfInvPara confInvPara) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(confInvPara);
        }

        /**
         * Used when this message is edited as a field of an enclosing builder, tying the new
         * builder to that parent.
         */
        @Override
        protected final Builder newBuilderForType(GeneratedMessageV3.b parent) {
            return new Builder(parent);
        }

        public static ConfInvPara getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static aw<ConfInvPara> parser() {
            return PARSER;
        }

        @Override
        public final ConfInvPara getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            // DEFAULT_INSTANCE is created before PARSER, and every builder factory and
            // default-instance getter relies on it being set once class initialization completes.
            DEFAULT_INSTANCE = new ConfInvPara();
            // parsePartialFrom returns whatever the constructor decoded and does not check
            // initialization itself.
            PARSER = new com.google.protobuf.c<ConfInvPara>() {
                @Override
                public final ConfInvPara parsePartialFrom(l input, x extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConfInvPara(input, extensionRegistry);
                }
            };
        }
    }

    /**
     * Read-only view shared by ConfInvPara and its Builder, so code can read the three values
     * without caring whether it holds a built message or one still under construction.
     */
    public interface ConfInvParaOrBuilder extends ar_2 {
        int getAudioSsrc();

        int getVideoSsrc();

        int getVideoSsrc2();
    }
}
