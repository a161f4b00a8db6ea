/*
 * Defines a three-field message (label string, id int32, sdp string) together with its builder and
 * a parser that produces it from encoded input. Input enters either through the Builder setters,
 * which buildPartial copies into a new message, or through PARSER, whose parsePartialFrom runs the
 * stream-reading constructor; every static parseFrom overload goes through PARSER. Each string
 * field is held as an Object in either String or ByteString form and is converted on demand, with
 * the converted form cached back into the field. Encoding skips fields left at their default
 * (empty string or zero), and the message memoizes its encoded size and hash code.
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
     * Shared by getDescriptor and getDescriptorForType on both the message and its Builder, so all
     * of them return the same descriptor object.
     */
    private static final Descriptors.a_2
            internal_static_signal_CandidateRequest_descriptor;
    /**
     * Table passed through .e(CandidateRequest.class, Builder.class) by
     * internalGetFieldAccessorTable on both the message and the Builder, which binds the
     * reflective field access to these two classes.
     */
    private static final GeneratedMessageV3.e
            internal_static_signal_CandidateRequest_fieldAccessorTable;

    /**
     * Read-side view shared by the immutable message and its Builder, so code that only reads
     * label, id or sdp can accept either one.
     */
    public interface CandidateRequestOrBuilder extends
            ar_2 {

        /**
         * <code>string label = 1;</code>
         */
        String getLabel();

        /**
         * <code>string label = 1;</code>
         */
        ByteString getLabelBytes();

        /**
         * <code>int32 id = 2;</code>
         */
        int getId();

        /**
         * <code>string sdp = 3;</code>
         */
        String getSdp();

        /**
         * <code>string sdp = 3;</code>
         */
        ByteString getSdpBytes();
    }

    /**
     * Protobuf type {@code signal.CandidateRequest}
     */
    public static final class CandidateRequest extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:signal.CandidateRequest)
            CandidateRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        // Use CandidateRequest.newBuilder() to construct.
        private CandidateRequest(GeneratedMessageV3.a_2<?> builder) {
            // Only Builder.buildPartial calls this constructor, and it assigns label_, id_ and
            // sdp_ directly once the constructor returns.
            super(builder);
        }
        /**
         * Sets the proto3 defaults. DEFAULT_INSTANCE is built with this constructor, and the
         * parsing constructor calls it first, so any field missing from the input keeps its empty
         * or zero value.
         */
        private CandidateRequest() {
            label_ = "";
            id_ = 0;
            sdp_ = "";
        }

        @Override
        public final bp getUnknownFields() {
            return bp.FF();
        }
        /**
         * Fills a new message by reading tags from input until tag 0 or a stop signal. A later
         * occurrence of the same field overwrites the earlier value, so with two label entries "a"
         * then "b" the result holds "b".
         */
        private CandidateRequest(
                l input,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, OR'd with the protobuf
                    // wire type, so the case labels below match specific field and type pairs.
                    int tag = input.vL();
                    switch (tag) {
                        // A tag of 0 is never a valid field tag, so it is treated as the end of
                        // the input.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Handles any tag this message does not know. The loop ends only when
                            // input.eB(tag) returns false; otherwise the tag is passed over and
                            // reading continues.
                            if (!input.eB(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 10 = (1 << 3) | 2, which is field 1 (label) with the length-delimited
                        // wire type.
                        case 10: {
                            String s = input.vO();

                            label_ = s;
                            break;
                        }
                        // 16 = (2 << 3) | 0, which is field 2 (id) with the varint wire type.
                        case 16: {

                            id_ = input.vR();
                            break;
                        }
                        // 26 = (3 << 3) | 2, which is field 3 (sdp) with the length-delimited wire
                        // type.
                        case 26: {
                            String s = input.vO();

                            sdp_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller such as
                // Builder.mergeFrom_15 can still merge the fields read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Plain I/O failures are wrapped so that callers only need to handle
                // InvalidProtocolBufferException, and they carry the same partial message as parse
                // errors do.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs in finally, so it happens whether parsing succeeded or threw.
                makeExtensionsImmutable();
            }
        }
        /**
         * Static access to the same descriptor that getDescriptorForType returns on the Builder.
         */
        public static final Descriptors.a_2
        getDescriptor() {
            return internal_static_signal_CandidateRequest_descriptor;
        }

        @Override
        protected final GeneratedMessageV3.e
                internalGetFieldAccessorTable() {
            return internal_static_signal_CandidateRequest_fieldAccessorTable
                    .e(
                            CandidateRequest.class, Builder.class);
        }

        /**
         * Field numbers from the schema. Besides documenting the wire numbers, they are mixed into
         * hashCode.
         */
        public static final int LABEL_FIELD_NUMBER = 1;
        /**
         * Holds a String or a ByteString, depending on which form was last set or requested. It is
         * volatile, so when one thread swaps in the converted form, other threads see that write.
         */
        private volatile Object label_;
        /**
         * <code>string label = 1;</code>
         */
        @Override
        public final String getLabel() {
            // If the cached form is a ByteString, it is converted with bs.vA() and the String is
            // stored back in label_, so later calls return it without converting again.
            Object ref = label_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.vA();
                label_ = s;
                return s;
            }
        }
        /**
         * <code>string label = 1;</code>
         */
        @Override
        public final ByteString getLabelBytes() {
            // The reverse of getLabel: a String is converted with ByteString.df and the ByteString
            // is cached in label_. writeTo and getSerializedSize call this, so after encoding,
            // label_ holds the byte form.
            Object ref = label_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df((String) ref);
                label_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ID_FIELD_NUMBER = 2;
        /**
         * Zero is both the default and the "not set" value, so writeTo and mergeFrom treat an
         * explicit 0 as absent.
         */
        private int id_;
        /**
         * <code>int32 id = 2;</code>
         */
        @Override
        public final int getId() {
            return id_;
        }

        public static final int SDP_FIELD_NUMBER = 3;
        /**
         * Uses the same String-or-ByteString caching scheme as label_, through getSdp and
         * getSdpBytes.
         */
        private volatile Object sdp_;
        /**
         * <code>string sdp = 3;</code>
         */
        @Override
        public final String getSdp() {
            // Converts and caches in the same way as getLabel, but for sdp_.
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
        /**
         * <code>string sdp = 3;</code>
         */
        @Override
        public final ByteString getSdpBytes() {
            // Converts and caches in the same way as getLabelBytes; writeTo and getSerializedSize
            // depend on it for the emptiness check.
            Object ref = sdp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.df((String) ref);
                sdp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet computed and 1 means initialized. This message has no required fields,
         * so the check always settles on true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // The first call stores 1, so every later call returns at the earlier check without
            // doing the work again.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Only non-empty strings and a non-zero id are written. A message with every field at
            // its default therefore encodes to zero bytes.
            if (!getLabelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, label_);
            }
            // An id of 0 is left out, which matches the branch in getSerializedSize so the
            // computed size and the written bytes agree.
            if (id_ != 0) {
                output.aC(2, id_);
            }
            if (!getSdpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, sdp_);
            }
        }

        @Override
        public final int getSerializedSize() {
            // memoizedSize is -1 until the first computation. The message is immutable once built,
            // so the cached size stays valid.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Each branch mirrors one in writeTo. For example, label "ab", id 0 and sdp "" give 4
            // bytes: one tag byte, one length byte and two content bytes, with nothing counted for
            // id or sdp.
            if (!getLabelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, label_);
            }
            if (id_ != 0) {
                size += CodedOutputStream
                        .aF(2, id_);
            }
            if (!getSdpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, sdp_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            // Comparing with itself returns true at once. Otherwise, equality is decided by
            // comparing the decoded String values, so a message that caches "ab" as bytes equals
            // one that caches it as a String.
            if (obj == this) {
                return true;
            }
            // Objects of any other type are passed to the superclass comparison instead of
            // returning false here.
            if (!(obj instanceof CandidateRequest)) {
                return super.equals(obj);
            }
            CandidateRequest other = (CandidateRequest) obj;

            // The && chain stops at the first field that differs, so later fields are not
            // converted or compared.
            boolean result = true;
            result = result && getLabel()
                    .equals(other.getLabel());
            result = result && (getId()
                    == other.getId());
            result = result && getSdp()
                    .equals(other.getSdp());
            return result;
        }

        @Override
        public final int hashCode() {
            // 0 means not yet computed. A message whose real hash happens to be 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each field number is mixed in with factor 37 and its value with factor 53, so the
            // same value stored in different fields adds a different amount to the hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            hash = (37 * hash) + LABEL_FIELD_NUMBER;
            hash = (53 * hash) + getLabel().hashCode();
            hash = (37 * hash) + ID_FIELD_NUMBER;
            hash = (53 * hash) + getId();
            hash = (37 * hash) + SDP_FIELD_NUMBER;
            hash = (53 * hash) + getSdp().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses a whole ByteString through PARSER. Malformed data throws
         * InvalidProtocolBufferException.
         */
        public static CandidateRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CandidateRequest parseFrom(
                ByteString data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Same as the ByteString overload, but for a raw byte array.
         */
        public static CandidateRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static CandidateRequest parseFrom(
                byte[] data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * Stream overloads go through parseWithIOException so that I/O errors reach the caller as
         * IOException.
         */
        public static CandidateRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static CandidateRequest parseFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a length prefix first and then only that many bytes, so several messages can be
         * read one after another from the same stream.
         */
        public static CandidateRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static CandidateRequest parseDelimitedFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Overloads that take an already open l input and pass it to PARSER through
         * parseWithIOException.
         */
        public static CandidateRequest parseFrom(
                l input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static CandidateRequest parseFrom(
                l input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Each of these overrides forwards to the typed method of the same purpose, so callers of
         * the base types get the same objects as callers of the concrete ones.
         */
        @Override
        public final ao getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public final ao.a_2 newBuilderForType_2() {
            return newBuilderForType();
        }

        /**
         * Returns the same builder as toBuilder_2, typed as an.a_2.
         */
        public final an.a_2 toBuilder() {
            return toBuilder_2();
        }

        @Override
        public final Builder newBuilderForType() { return newBuilder(); }
        /**
         * DEFAULT_INSTANCE.toBuilder_2() takes the this == DEFAULT_INSTANCE branch, so it returns
         * an empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }
        /**
         * Starts from an empty Builder and copies the prototype's non-default fields into it.
         */
        public static Builder newBuilder(CandidateRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
        }
        public final Builder toBuilder_2() {
            // The default instance has nothing to copy, so it skips the merge. Any other message
            // is copied through mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected final Builder newBuilderForType(
                GeneratedMessageV3.b parent) {
            // Creates a Builder attached to the given parent through the Builder(parent)
            // constructor.
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code signal.CandidateRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.a_2 implements
                // @@protoc_insertion_point(builder_implements:signal.CandidateRequest)
                CandidateRequestOrBuilder {

            /**
             * Each override from here through setUnknownFields returns the result of the matching
             * Builder-typed method, so every entry point shares one implementation.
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

            /**
             * Returns the same descriptor object as CandidateRequest.getDescriptor.
             */
            public static final Descriptors.a_2
            getDescriptor() {
                return internal_static_signal_CandidateRequest_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.e
                    internalGetFieldAccessorTable() {
                return internal_static_signal_CandidateRequest_fieldAccessorTable
                        .e(
                                CandidateRequest.class, Builder.class);
            }

            // Construct using CandidateRequest.newBuilder()
            private Builder() {
                // The body of maybeForceBuilderInitialization is empty, so this constructor only
                // creates an empty Builder.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.b parent) {
                super(parent);
                // Same as the no-argument constructor, but passes parent to the superclass.
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (CandidateRequest
                        .alwaysUseFieldBuilders) {
                }
            }
            @Override
            public final Builder clear_2() {
                // Resets the superclass state first and then puts all three fields back to the
                // defaults used by the message's no-argument constructor.
                super.clear_2();
                label_ = "";

                id_ = 0;

                sdp_ = "";

                return this;
            }

            @Override
            public final Descriptors.a_2
            getDescriptorForType() {
                return internal_static_signal_CandidateRequest_descriptor;
            }

            @Override
            public final CandidateRequest getDefaultInstanceForType() {
                return CandidateRequest.getDefaultInstance();
            }

            @Override
            public final CandidateRequest build() {
                // CandidateRequest.isInitialized only ever returns true, so this check never
                // throws here, and build gives the same result as buildPartial.
                CandidateRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final CandidateRequest buildPartial() {
                // The raw field objects are copied without conversion, so the new message starts
                // with whichever String or ByteString form the Builder held.
                CandidateRequest result = new CandidateRequest(this);
                result.label_ = label_;
                result.id_ = id_;
                result.sdp_ = sdp_;
                onBuilt();
                return result;
            }

            @Override
            public final Builder clone_5() {
                // Narrows the superclass clone to Builder so calls can be chained.
                return (Builder) super.clone_5();
            }
            @Override
            public final Builder setField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField_2(field, value);
            }
            @Override
            public final Builder clearField_2(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField_2(field);
            }
            @Override
            public final Builder clearOneof_2(
                    Descriptors.f oneof) {
                return (Builder) super.clearOneof_2(oneof);
            }
            @Override
            public final Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            @Override
            public final Builder addRepeatedField_2(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField_2(field, value);
            }
            @Override
            public final Builder mergeFrom_14(an other) {
                // A CandidateRequest takes the typed field-by-field merge. Any other message type
                // goes to the superclass merge.
                if (other instanceof CandidateRequest) {
                    return mergeFrom((CandidateRequest)other);
                } else {
                    super.mergeFrom_14(other);
                    return this;
                }
            }

            public final Builder mergeFrom(CandidateRequest other) {
                // Identity check: merging the shared default instance changes nothing, so the
                // merge is skipped.
                if (other == CandidateRequest.getDefaultInstance()) return this;
                // Only non-default values overwrite the Builder. With Builder label "x" and other
                // label "", the label stays "x"; with other label "y", it becomes "y". The raw
                // object is copied, so no conversion happens.
                if (!other.getLabel().isEmpty()) {
                    label_ = other.label_;
                    onChanged();
                }
                // A zero id in other is treated as unset and leaves the Builder's id as it is.
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                if (!other.getSdp().isEmpty()) {
                    sdp_ = other.sdp_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so a Builder is always ready to build.
                return true;
            }

            @Override
            public final Builder mergeFrom_15(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                // Stays null if parsePartialFrom throws before any message exists. The finally
                // block then merges nothing.
                CandidateRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial message attached by the parsing constructor, so the
                    // finally block merges any fields read before the failure. The exception from
                    // e.Dy() is then thrown.
                    parsedMessage = (CandidateRequest) e.unfinishedMessage;
                    throw e.Dy();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder copy of the label, with the same String-or-ByteString caching as the message
             * field. It starts as "" to match the message default.
             */
            private Object label_ = "";
            /**
             * <code>string label = 1;</code>
             */
            @Override
            public final String getLabel() {
                // Converts a ByteString with bs.vA() and caches the String back in label_, so
                // repeated calls convert only once.
                Object ref = label_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.vA();
                    label_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string label = 1;</code>
             */
            @Override
            public final ByteString getLabelBytes() {
                Object ref = label_;
                if (ref instanceof String) {
                    ByteString b = ByteString.df((String) ref);
                    label_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string label = 1;</code>
             */
            public final Builder setLabel(
                    String value) {
                // Null is rejected here; an empty string is the way to clear the value.
                if (value == null) {
                    throw new NullPointerException();
                }

                label_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string label = 1;</code>
             */
            public final Builder clearLabel() {

                // Resets to the default instance's label, which its no-argument constructor sets
                // to "".
                label_ = CandidateRequest.getDefaultInstance().getLabel();
                onChanged();
                return this;
            }
            /**
             * <code>string label = 1;</code>
             */
            public final Builder setLabelBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The bytes are checked as UTF-8 before they are stored, since label is a string
                // field and getLabel later decodes it.
                checkByteStringIsUtf8(value);

                label_ = value;
                onChanged();
                return this;
            }

            /**
             * Zero is the default, so buildPartial passes 0 through and writeTo then leaves it
             * out.
             */
            private int id_ ;
            /**
             * <code>int32 id = 2;</code>
             */
            @Override
            public final int getId() {
                return id_;
            }
            /**
             * <code>int32 id = 2;</code>
             */
            public final Builder setId(int value) {

                // Any int value is accepted, including 0, which the encoding treats the same as
                // unset.
                id_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>int32 id = 2;</code>
             */
            public final Builder clearId() {

                // Puts id_ back to 0, the same value the message's no-argument constructor uses.
                id_ = 0;
                onChanged();
                return this;
            }

            /**
             * Builder copy of sdp, with the same caching and defaults as label_ above.
             */
            private Object sdp_ = "";
            /**
             * <code>string sdp = 3;</code>
             */
            @Override
            public final String getSdp() {
                // Converts a ByteString with bs.vA() and caches the String back in sdp_, so
                // repeated calls convert only once.
                Object ref = sdp_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.vA();
                    sdp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string sdp = 3;</code>
             */
            @Override
            public final ByteString getSdpBytes() {
                // Converts a String with ByteString.df and caches the ByteString in sdp_.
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
             * <code>string sdp = 3;</code>
             */
            public final Builder setSdp(
                    String value) {
                // Null is rejected here; an empty string is the way to clear the value.
                if (value == null) {
                    throw new NullPointerException();
                }

                sdp_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string sdp = 3;</code>
             */
            public final Builder clearSdp() {

                // Resets to the default instance's sdp, which is "".
                sdp_ = CandidateRequest.getDefaultInstance().getSdp();
                onChanged();
                return this;
            }
            /**
             * <code>string sdp = 3;</code>
             */
            public final Builder setSdpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The bytes are checked as UTF-8 before they are stored, as with setLabelBytes.
                checkByteStringIsUtf8(value);

                sdp_ = value;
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
        private static final aw<CandidateRequest>
                PARSER = new com.google.protobuf.c<CandidateRequest>() {
            @Override
            public final CandidateRequest parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CandidateRequest(input, extensionRegistry);
            }
        };

        /**
         * Gives callers the shared PARSER for reading messages through the parser interface.
         */
        public static aw<CandidateRequest> parser() {
            return PARSER;
        }

        @Override
        public final aw<CandidateRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public final CandidateRequest getDefaultInstanceForType() {
            // Returns the single shared default instance. mergeFrom compares against it by
            // identity.
            return DEFAULT_INSTANCE;
        }

        private static final CandidateRequest DEFAULT_INSTANCE;
        static {
            // Built with the no-argument constructor, so it holds label "", id 0 and sdp "".
            // newBuilder and getDefaultInstance depend on this instance.
            DEFAULT_INSTANCE = new CandidateRequest();
        }

        public static CandidateRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

    }

    private static Descriptors.FileDescriptor
    descriptor;
}
