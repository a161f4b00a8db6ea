/*
 * Defines a protocol buffer message holding seven repeated string lists, fields 1 to 7, plus its
 * parsing, encoding, equality, hashing and builder support. Incoming bytes go through one of the
 * parseFrom overloads to PARSER, which runs the stream constructor to fill the lists. writeTo and
 * getSerializedSize turn the lists back into wire bytes in field order. The outer class holds the
 * descriptor and accessor table that both the message and its Builder read. Size and hash are
 * worked out once and cached, which holds because the shown code never reassigns a message's lists
 * after construction.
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
import com.google.protobuf.aw;
import com.google.protobuf.ay;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder for the message type; its two static fields are the shared lookup state returned by
 * getDescriptor and internalGetFieldAccessorTable in both ConfChangePara and its Builder.
 */
public final class Signal {
    /**
     * Read by both the message's and the Builder's getDescriptor, so the two always report the
     * same descriptor object.
     */
    private static final Descriptors.a_2 internal_static_signal_ConfChangePara_descriptor;
    private static final GeneratedMessageV3.e internal_static_signal_ConfChangePara_fieldAccessorTable;

    public static final class ConfChangePara extends GeneratedMessageV3 implements ConfChangeParaOrBuilder {
        /**
         * Shared empty message: newBuilder starts from it, and toBuilder_2 checks for it by
         * identity to skip a merge.
         */
        private static final ConfChangePara DEFAULT_INSTANCE = new ConfChangePara();
        /**
         * Every parseFrom and parseDelimitedFrom overload ends here, so the private stream
         * constructor is the only place wire input becomes a message.
         */
        private static final aw<ConfChangePara> PARSER = new com.google.protobuf.c<ConfChangePara>() {
            public final ConfChangePara parsePartialFrom(l input, x extensionRegistry) throws InvalidProtocolBufferException {
                return new ConfChangePara(input, extensionRegistry);
            }
        };
        /**
         * Tri-state cache: -1 not yet checked, 1 initialized, 0 not initialized; the shown code
         * only ever stores 1.
         */
        private byte memoizedIsInitialized = (byte) -1;
        private aj join_;
        private aj leave_;
        private aj videoOpen_;
        private aj videoClose_;
        private aj offline_;
        private aj audioOpen_;
        private aj audioClose_;

        /**
         * Starts all seven lists at the same static value ai.ceZ, so one shared reference stands
         * for each field until parsing gives it its own list.
         */
        private ConfChangePara() {
            this.join_ = ai.ceZ;
            this.leave_ = ai.ceZ;
            this.videoOpen_ = ai.ceZ;
            this.videoClose_ = ai.ceZ;
            this.offline_ = ai.ceZ;
            this.audioOpen_ = ai.ceZ;
            this.audioClose_ = ai.ceZ;
        }

        // Reads the repeated string fields 1 to 7; the lists are made immutable once reading ends.
        private ConfChangePara(l input, x extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // One bit per field, 1 for join_ up to 64 for audioClose_, recording which lists have
            // been replaced by a fresh list. For example, input carrying only fields 1 and 3
            // leaves the value 1|4 = 5.
            int mutableBits = 0;
            try {
                boolean done = false;
                while (!done) {
                    // Tag 0 ends the loop. Each case value is field number shifted left by three
                    // OR'd with wire type 2 (length-delimited), so field 1 gives 10 and field 7
                    // gives 58.
                    int tag = input.vL();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A field may appear many times in the input; each occurrence appends one
                        // string, and repeats keep their order and duplicates.
                        case 10: {
                            String s = input.vO();
                            // The first occurrence of a field swaps the shared starting value for
                            // a new ai before adding, so the add never lands in the list every
                            // field began with; later occurrences see the bit set and append to
                            // that same list.
                            if ((mutableBits & 1) != 1) {
                                this.join_ = new ai();
                                mutableBits |= 1;
                            }
                            this.join_.add(s);
                            break;
                        }
                        case 18: {
                            String s = input.vO();
                            if ((mutableBits & 2) != 2) {
                                this.leave_ = new ai();
                                mutableBits |= 2;
                            }
                            this.leave_.add(s);
                            break;
                        }
                        case 26: {
                            String s = input.vO();
                            if ((mutableBits & 4) != 4) {
                                this.videoOpen_ = new ai();
                                mutableBits |= 4;
                            }
                            this.videoOpen_.add(s);
                            break;
                        }
                        case 34: {
                            String s = input.vO();
                            if ((mutableBits & 8) != 8) {
                                this.videoClose_ = new ai();
                                mutableBits |= 8;
                            }
                            this.videoClose_.add(s);
                            break;
                        }
                        case 42: {
                            String s = input.vO();
                            if ((mutableBits & 16) != 16) {
                                this.offline_ = new ai();
                                mutableBits |= 16;
                            }
                            this.offline_.add(s);
                            break;
                        }
                        case 50: {
                            String s = input.vO();
                            if ((mutableBits & 32) != 32) {
                                this.audioOpen_ = new ai();
                                mutableBits |= 32;
                            }
                            this.audioOpen_.add(s);
                            break;
                        }
                        case 58: {
                            String s = input.vO();
                            if ((mutableBits & 64) != 64) {
                                this.audioClose_ = new ai();
                                mutableBits |= 64;
                            }
                            this.audioClose_.add(s);
                            break;
                        }
                        // Any tag other than the seven known ones, or 0, is handed to input.eB; a
                        // false result stops the loop just as tag 0 would.
                        default:
                            if (!input.eB(tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the half-built message to the exception so a caller can inspect what
                // was read before the failure.
                e.unfinishedMessage = this;
                throw e;
            } catch (IOException e) {
                // Plain I/O failures are wrapped so that callers only see
                // InvalidProtocolBufferException from this constructor, again carrying the partial
                // message.
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
                wrapped.unfinishedMessage = this;
                throw wrapped;
            } finally {
                // Runs on both normal and exceptional exit, so even a partial message attached to
                // an exception gets its lists finalized. Only lists whose bit is set are
                // converted; untouched fields keep ai.ceZ.
                if ((mutableBits & 1) == 1) {
                    this.join_ = this.join_.DK();
                }
                if ((mutableBits & 2) == 2) {
                    this.leave_ = this.leave_.DK();
                }
                if ((mutableBits & 4) == 4) {
                    this.videoOpen_ = this.videoOpen_.DK();
                }
                if ((mutableBits & 8) == 8) {
                    this.videoClose_ = this.videoClose_.DK();
                }
                if ((mutableBits & 16) == 16) {
                    this.offline_ = this.offline_.DK();
                }
                if ((mutableBits & 32) == 32) {
                    this.audioOpen_ = this.audioOpen_.DK();
                }
                if ((mutableBits & 64) == 64) {
                    this.audioClose_ = this.audioClose_.DK();
                }
                // Called last, after every list has been handled, whichever way the read ended.
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.a_2 getDescriptor() {
            return Signal.internal_static_signal_ConfChangePara_descriptor;
        }

        /**
         * Passes both the message and Builder classes to the shared table on every call, which
         * keeps reflective access on the message and its Builder tied to one table.
         */
        protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
            return Signal.internal_static_signal_ConfChangePara_fieldAccessorTable.e(ConfChangePara.class, Builder.class);
        }

        /**
         * Each of the seven fields has the same four accessors: the whole list, its size, one
         * string by index, and a ByteString form by index. The list accessor hands back the field
         * object itself rather than a new list.
         */
        public final ay getJoinList() {
            return this.join_;
        }

        public final int getJoinCount() {
            return this.join_.size();
        }

        public final String getJoin(int i) {
            return this.join_.get(i);
        }

        public final ByteString getJoinBytes(int i) {
            return this.join_.fp(i);
        }

        public final ay getLeaveList() {
            return this.leave_;
        }

        public final int getLeaveCount() {
            return this.leave_.size();
        }

        public final String getLeave(int i) {
            return this.leave_.get(i);
        }

        public final ByteString getLeaveBytes(int i) {
            return this.leave_.fp(i);
        }

        public final ay getVideoOpenList() {
            return this.videoOpen_;
        }

        public final int getVideoOpenCount() {
            return this.videoOpen_.size();
        }

        public final String getVideoOpen(int i) {
            return this.videoOpen_.get(i);
        }

        public final ByteString getVideoOpenBytes(int i) {
            return this.videoOpen_.fp(i);
        }

        public final ay getVideoCloseList() {
            return this.videoClose_;
        }

        public final int getVideoCloseCount() {
            return this.videoClose_.size();
        }

        public final String getVideoClose(int i) {
            return this.videoClose_.get(i);
        }

        public final ByteString getVideoCloseBytes(int i) {
            return this.videoClose_.fp(i);
        }

        public final ay getOfflineList() {
            return this.offline_;
        }

        public final int getOfflineCount() {
            return this.offline_.size();
        }

        public final String getOffline(int i) {
            return this.offline_.get(i);
        }

        public final ByteString getOfflineBytes(int i) {
            return this.offline_.fp(i);
        }

        public final ay getAudioOpenList() {
            return this.audioOpen_;
        }

        public final int getAudioOpenCount() {
            return this.audioOpen_.size();
        }

        public final String getAudioOpen(int i) {
            return this.audioOpen_.get(i);
        }

        public final ByteString getAudioOpenBytes(int i) {
            return this.audioOpen_.fp(i);
        }

        public final ay getAudioCloseList() {
            return this.audioClose_;
        }

        public final int getAudioCloseCount() {
            return this.audioClose_.size();
        }

        public final String getAudioClose(int i) {
            return this.audioClose_.get(i);
        }

        public final ByteString getAudioCloseBytes(int i) {
            return this.audioClose_.fp(i);
        }

        /**
         * This message declares no required fields, so the first call caches 1 and every later
         * call returns true straight from the cache.
         */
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
         * Writes fields in number order, 1 through 7, and each list element becomes its own tagged
         * entry, since repeated strings are never packed. An empty list writes nothing, so an
         * all-empty message encodes to zero bytes.
         */
        public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int i = 0;
            for (int i2 = 0; i2 < this.join_.size(); i2++) {
                GeneratedMessageV3.writeString(codedOutputStream, 1, this.join_.fo(i2));
            }
            for (int i3 = 0; i3 < this.leave_.size(); i3++) {
                GeneratedMessageV3.writeString(codedOutputStream, 2, this.leave_.fo(i3));
            }
            for (int i4 = 0; i4 < this.videoOpen_.size(); i4++) {
                GeneratedMessageV3.writeString(codedOutputStream, 3, this.videoOpen_.fo(i4));
            }
            for (int i5 = 0; i5 < this.videoClose_.size(); i5++) {
                GeneratedMessageV3.writeString(codedOutputStream, 4, this.videoClose_.fo(i5));
            }
            for (int i6 = 0; i6 < this.offline_.size(); i6++) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.offline_.fo(i6));
            }
            for (int i7 = 0; i7 < this.audioOpen_.size(); i7++) {
                GeneratedMessageV3.writeString(codedOutputStream, 6, this.audioOpen_.fo(i7));
            }
            // Same loop as the six above, written as a while over the i declared at the top of the
            // method.
            while (i < this.audioClose_.size()) {
                GeneratedMessageV3.writeString(codedOutputStream, 7, this.audioClose_.fo(i));
                i++;
            }
        }

        /**
         * Adds up, per field, the length-prefixed size of each string plus one tag byte per
         * element. The result is stored in memoizedSize, where -1 means not yet computed.
         */
        public final int getSerializedSize() {
            int size;
            int i = 0;
            int i2 = this.memoizedSize;
            if (i2 != -1) {
                return i2;
            }
            i2 = 0;
            for (int i3 = 0; i3 < this.join_.size(); i3++) {
                i2 += computeStringSizeNoTag(this.join_.fo(i3));
            }
            // Every tag here, 10 through 58, is below 128 and so fits in one varint byte, which is
            // why each element adds exactly 1. Example: join = ["ab"] costs 1 length byte plus 2
            // data bytes plus 1 tag byte, 4 in all; a 200-byte string needs a 2-byte length, so
            // 203 plus 1 = 204.
            size = (i2 + 0) + (getJoinList().size() * 1);
            i2 = 0;
            for (int i4 = 0; i4 < this.leave_.size(); i4++) {
                i2 += computeStringSizeNoTag(this.leave_.fo(i4));
            }
            size += i2 + (getLeaveList().size() * 1);
            i2 = 0;
            for (int i5 = 0; i5 < this.videoOpen_.size(); i5++) {
                i2 += computeStringSizeNoTag(this.videoOpen_.fo(i5));
            }
            size += i2 + (getVideoOpenList().size() * 1);
            i2 = 0;
            for (int i6 = 0; i6 < this.videoClose_.size(); i6++) {
                i2 += computeStringSizeNoTag(this.videoClose_.fo(i6));
            }
            size += i2 + (getVideoCloseList().size() * 1);
            i2 = 0;
            for (int i7 = 0; i7 < this.offline_.size(); i7++) {
                i2 += computeStringSizeNoTag(this.offline_.fo(i7));
            }
            size += i2 + (getOfflineList().size() * 1);
            i2 = 0;
            for (int i8 = 0; i8 < this.audioOpen_.size(); i8++) {
                i2 += computeStringSizeNoTag(this.audioOpen_.fo(i8));
            }
            size += i2 + (getAudioOpenList().size() * 1);
            int i9 = 0;
            while (i < this.audioClose_.size()) {
                i9 += computeStringSizeNoTag(this.audioClose_.fo(i));
                i++;
            }
            // Folds the last field into the running total, and caches it so writeTo callers that
            // ask for the size repeatedly pay for the loops only once.
            i2 = i9 + size + (getAudioCloseList().size() * 1);
            this.memoizedSize = i2;
            return i2;
        }

        /**
         * Two messages are equal when all seven lists match element by element in order. A
         * non-ConfChangePara argument is left to the superclass comparison.
         */
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConfChangePara)) {
                return super.equals(obj);
            }
            ConfChangePara confChangePara = (ConfChangePara) obj;
            return getJoinList().equals(confChangePara.getJoinList())
                    && getLeaveList().equals(confChangePara.getLeaveList())
                    && getVideoOpenList().equals(confChangePara.getVideoOpenList())
                    && getVideoCloseList().equals(confChangePara.getVideoCloseList())
                    && getOfflineList().equals(confChangePara.getOfflineList())
                    && getAudioOpenList().equals(confChangePara.getAudioOpenList())
                    && getAudioCloseList().equals(confChangePara.getAudioCloseList());
        }

        /**
         * 0 stands for not computed, so a hash that really comes out as 0 is recomputed on every
         * call.
         */
        public final int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            // Seeds from the descriptor's hash so messages of different types with the same
            // contents tend to hash apart.
            int hashCode = getDescriptorForType().hashCode() + 779;
            if (getJoinCount() > 0) {
                // Empty lists are skipped entirely, and each non-empty list mixes in its field
                // number. Example with only join non-empty: h = ((D+779)*37 + 1)*53 + L, where D
                // is the descriptor hash and L the list hash.
                hashCode = (((hashCode * 37) + 1) * 53) + getJoinList().hashCode();
            }
            if (getLeaveCount() > 0) {
                hashCode = (((hashCode * 37) + 2) * 53) + getLeaveList().hashCode();
            }
            if (getVideoOpenCount() > 0) {
                hashCode = (((hashCode * 37) + 3) * 53) + getVideoOpenList().hashCode();
            }
            if (getVideoCloseCount() > 0) {
                hashCode = (((hashCode * 37) + 4) * 53) + getVideoCloseList().hashCode();
            }
            if (getOfflineCount() > 0) {
                hashCode = (((hashCode * 37) + 5) * 53) + getOfflineList().hashCode();
            }
            if (getAudioOpenCount() > 0) {
                hashCode = (((hashCode * 37) + 6) * 53) + getAudioOpenList().hashCode();
            }
            if (getAudioCloseCount() > 0) {
                hashCode = (((hashCode * 37) + 7) * 53) + getAudioCloseList().hashCode();
            }
            // Unknown fields are folded in last with multiplier 29. For a message with all lists
            // empty the result is (D+779)*29 plus the unknown-fields hash.
            hashCode = (hashCode * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode;
            return hashCode;
        }

        /**
         * The byte-array and ByteString overloads declare only InvalidProtocolBufferException,
         * since they read from memory already in hand.
         */
        public static ConfChangePara parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static ConfChangePara parseFrom(ByteString byteString, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistry);
        }

        public static ConfChangePara parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfChangePara parseFrom(byte[] data, x extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream overloads declare IOException because reading the stream itself can fail, in
         * addition to malformed content.
         */
        public static ConfChangePara parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static ConfChangePara parseFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint length and then parses exactly that many bytes,
         * which lets several messages sit back to back in one stream.
         */
        public static ConfChangePara parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static ConfChangePara parseDelimitedFrom(InputStream inputStream, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
        }

        public static ConfChangePara parseFrom(l input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConfChangePara parseFrom(l input, x extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public final Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * A builder taken from the default instance starts with all seven lists empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }

        /**
         * Copies the given message's lists into a fresh builder by merging them onto an empty one.
         */
        public static Builder newBuilder(ConfChangePara confChangePara) {
            return (Builder) DEFAULT_INSTANCE.toBuilder_2().mergeFrom(confChangePara);
        }

        public final Builder toBuilder_2() {
            // For the default instance there is nothing to copy, so the merge is skipped; any
            // other message is merged into a new Builder.
            return this == DEFAULT_INSTANCE ? new Builder() : (Builder) new Builder().mergeFrom(this);
        }

        protected final Builder newBuilderForType(GeneratedMessageV3.b parent) {
            return new Builder(parent);
        }

        public static ConfChangePara getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static aw<ConfChangePara> parser() {
            return PARSER;
        }

        public final aw<ConfChangePara> getParserForType() {
            return PARSER;
        }

        public final ConfChangePara getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        // Rethrows any throwable without the compiler asking for it to be declared.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Most methods here are bridges: clear, clear_3 and clear_4 all call clear_2, the clone
         * variants call clone_5, and so on. This way the several return types demanded by the
         * implemented interfaces all reach one implementation each.
         */
        public static final class Builder extends GeneratedMessageV3.a_2 implements ConfChangeParaOrBuilder {
            /**
             * Not read or written by any method shown here.
             */
            private int bitField0_;
            /**
             * Like the message, a builder's lists all start at the shared ai.ceZ value.
             */
            private aj join_ = ai.ceZ;
            private aj leave_ = ai.ceZ;
            private aj videoOpen_ = ai.ceZ;
            private aj videoClose_ = ai.ceZ;
            private aj offline_ = ai.ceZ;
            private aj audioOpen_ = ai.ceZ;
            private aj audioClose_ = ai.ceZ;

            public final an.a_2 addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
                return addRepeatedField_2(descriptor, value);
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

            public final an.a_2 clearField(Descriptors.FieldDescriptor descriptor) {
                return clearField_2(descriptor);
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
             * Object.clone is redirected to the same clone_5 as the other clone bridges, so the
             * CloneNotSupportedException in its signature is never thrown from here.
             */
            public final Object clone() throws CloneNotSupportedException {
                return clone_5();
            }

            public final ao getDefaultInstanceForType_2() {
                return getDefaultInstanceForType();
            }

            public final an.a_2 mergeFrom(an other) {
                return mergeFrom_14(other);
            }

            public final an.a_2 mergeFrom_16(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            /**
             * Stream merges from all three interface types converge on mergeFrom_15.
             */
            public final ao.a_2 mergeFrom(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            public final com.google.protobuf.b.a_2 mergeFrom_17(l input, x extensionRegistry) throws IOException {
                return mergeFrom_15(input, extensionRegistry);
            }

            public final com.google.protobuf.a_2.a_3 mergeUnknownFields(bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }

            public final an.a_2 mergeUnknownFields_3(bp unknownFields) {
                return mergeUnknownFields_2(unknownFields);
            }

            public final an.a_2 setField(Descriptors.FieldDescriptor descriptor, Object value) {
                return setField_2(descriptor, value);
            }

            public final an.a_2 setRepeatedField_2(Descriptors.FieldDescriptor descriptor, int index, Object value) {
                return setRepeatedField(descriptor, index, value);
            }

            public final an.a_2 setUnknownFields(bp unknownFields) {
                return setUnknownFields_2(unknownFields);
            }

            /**
             * Returns the same descriptor as the message's own getDescriptor.
             */
            public static final Descriptors.a_2 getDescriptor() {
                return Signal.internal_static_signal_ConfChangePara_descriptor;
            }

            protected final GeneratedMessageV3.e internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_ConfChangePara_fieldAccessorTable.e(ConfChangePara.class, Builder.class);
            }

            /**
             * Used by toBuilder_2 for a standalone builder with no parent.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * The parent form is reached through newBuilderForType(parent) on the message.
             */
            private Builder(GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Only reads alwaysUseFieldBuilders into a local. This message has no nested message
             * fields, so there are no field builders to create.
             */
            private void maybeForceBuilderInitialization() {
                boolean z = ConfChangePara.alwaysUseFieldBuilders;
            }
        }
    }

}
