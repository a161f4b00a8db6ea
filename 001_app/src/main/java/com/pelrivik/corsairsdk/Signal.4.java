/*
 * Defines ConfChangePara, a message of seven repeated string lists (join, leave, videoOpen,
 * videoClose, offline, audioOpen and audioClose), with its Builder and the ConfChangeParaOrBuilder
 * read interface. Data reaches a Builder in three ways: the add, set and addAll methods, mergeFrom
 * from another message, or mergeFrom_15, which parses a stream with PARSER and merges the result.
 * buildPartial hands the builder's lists to a new message and clears their bits in bitField0_, so
 * the builder must copy a list before its next edit. The single-value add and set methods all work
 * in the same order: reject null, call ensure...IsMutable, change the list, then call onChanged.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.aj;
import com.google.protobuf.an;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ay;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.util.List;

/**
 * Outer holder for the shared descriptor and the ConfChangePara types.
 */
public final class Signal {

  /**
   * Returned by every Builder's getDescriptorForType; one static value serves all instances.
   */
  private static final Descriptors.a_2 internal_static_signal_ConfChangePara_descriptor;

  /**
   * Made either by PARSER from a stream or by Builder.buildPartial, which assigns the seven list
   * fields directly.
   */
  public static final class ConfChangePara extends
      GeneratedMessageV3 implements
      ConfChangeParaOrBuilder {
    /**
     * mergeFrom_15 uses this parser; each parsePartialFrom call builds a fresh ConfChangePara from
     * the input and registry, and any InvalidProtocolBufferException it throws goes back to that
     * caller.
     */
    private static final aw<ConfChangePara> PARSER =
        new com.google.protobuf.c<ConfChangePara>() {
          @Override
          public final ConfChangePara parsePartialFrom(
              l input,
              x extensionRegistry)
              throws InvalidProtocolBufferException {
            return new ConfChangePara(input, extensionRegistry);
          }
        };

    /**
     * buildPartial sets each list to the builder's list at build time, so a message and its
     * builder can hold the same list object until the builder next edits that field.
     */
    private aj join_;
    private aj leave_;
    private aj videoOpen_;
    private aj videoClose_;
    private aj offline_;
    private aj audioOpen_;
    private aj audioClose_;

    /**
     * Each of the seven lists starts as ai.ceZ and is replaced by a copy the first time it is
     * edited; one bit per field in bitField0_ records which lists have been replaced.
     */
    public static final class Builder extends
        GeneratedMessageV3.a_2 implements
        ConfChangeParaOrBuilder {
      // Each bit marks a repeated field whose list is a private mutable copy.
      private int bitField0_;
      /**
       * The bits follow field order: join 0x01, leave 0x02, videoOpen 0x04, videoClose 0x08,
       * offline 0x10, audioOpen 0x20, audioClose 0x40. All start clear, so the first edit of any
       * field copies ai.ceZ and does not write into it.
       */
      private aj join_ = ai.ceZ;
      private aj leave_ = ai.ceZ;
      private aj videoOpen_ = ai.ceZ;
      private aj videoClose_ = ai.ceZ;
      private aj offline_ = ai.ceZ;
      private aj audioOpen_ = ai.ceZ;
      private aj audioClose_ = ai.ceZ;

      @Override
      public final Builder clear_2() {
        // The superclass resets first. Each list then goes back to ai.ceZ with its bit cleared, so
        // a bitField0_ of 0x13 ends as 0x00.
        super.clear_2();
        // The list and its bit must be reset together. If a bit stayed set here,
        // ensure...IsMutable would skip the copy and the next add would write into ai.ceZ.
        join_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000001);
        leave_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000002);
        videoOpen_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000004);
        videoClose_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000008);
        offline_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000010);
        audioOpen_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000020);
        audioClose_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
      }

      @Override
      public final Descriptors.a_2
      getDescriptorForType() {
        return Signal.internal_static_signal_ConfChangePara_descriptor;
      }

      @Override
      public final ConfChangePara getDefaultInstanceForType() {
        return ConfChangePara.getDefaultInstance();
      }

      @Override
      public final ConfChangePara build() {
        // Unlike buildPartial, build checks the result's own isInitialized and throws when it
        // reports false.
        ConfChangePara result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public final ConfChangePara buildPartial() {
        // For each set bit, the list becomes list.DK() and the bit is cleared before the list goes
        // to result. For example, bitField0_ 0x05 (join and videoOpen edited) ends as 0x00. The
        // builder and result then refer to the same list objects, and the next builder edit gets a
        // new one through ensure...IsMutable.
        ConfChangePara result = new ConfChangePara(this);
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          join_ = join_.DK();
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.join_ = join_;
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          leave_ = leave_.DK();
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.leave_ = leave_;
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          videoOpen_ = videoOpen_.DK();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.videoOpen_ = videoOpen_;
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          videoClose_ = videoClose_.DK();
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.videoClose_ = videoClose_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          offline_ = offline_.DK();
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.offline_ = offline_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          audioOpen_ = audioOpen_.DK();
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.audioOpen_ = audioOpen_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          audioClose_ = audioClose_.DK();
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.audioClose_ = audioClose_;
        // At this point bitField0_ is 0 for all seven field bits, whichever bits were set on
        // entry.
        onBuilt();
        return result;
      }

      /**
       * This override and the four after it only call the superclass and cast the result back to
       * Builder, so chained calls keep the Builder type.
       */
      @Override
      public final Builder clone_5() {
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
        // A message of this type takes the field-by-field merge below; any other message goes to
        // the superclass's generic merge.
        if (other instanceof ConfChangePara) {
          return mergeFrom((ConfChangePara) other);
        } else {
          super.mergeFrom_14(other);
          return this;
        }
      }

      /**
       * Appends other's entries after the builder's own. With join_ holding [x] and other.join_
       * holding [a, b], join_ ends as [x, a, b].
       */
      public final Builder mergeFrom(ConfChangePara other) {
        // This is an identity check. It skips all work, including the final onChanged, only for
        // the default instance itself. A different instance that is empty still falls through to
        // the onChanged at the end.
        if (other == ConfChangePara.getDefaultInstance()) {
          return this;
        }
        if (!other.join_.isEmpty()) {
          // An empty builder list takes other's list object as it is. Clearing the bit makes the
          // first later edit copy that list instead of changing other's.
          if (join_.isEmpty()) {
            join_ = other.join_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // A non-empty builder list must be the builder's own copy before appending;
            // ensureJoinIsMutable copies only when the bit is still clear.
            ensureJoinIsMutable();
            join_.addAll(other.join_);
          }
          onChanged();
        }
        if (!other.leave_.isEmpty()) {
          if (leave_.isEmpty()) {
            leave_ = other.leave_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureLeaveIsMutable();
            leave_.addAll(other.leave_);
          }
          onChanged();
        }
        if (!other.videoOpen_.isEmpty()) {
          if (videoOpen_.isEmpty()) {
            videoOpen_ = other.videoOpen_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureVideoOpenIsMutable();
            videoOpen_.addAll(other.videoOpen_);
          }
          onChanged();
        }
        if (!other.videoClose_.isEmpty()) {
          if (videoClose_.isEmpty()) {
            videoClose_ = other.videoClose_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureVideoCloseIsMutable();
            videoClose_.addAll(other.videoClose_);
          }
          onChanged();
        }
        if (!other.offline_.isEmpty()) {
          if (offline_.isEmpty()) {
            offline_ = other.offline_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureOfflineIsMutable();
            offline_.addAll(other.offline_);
          }
          onChanged();
        }
        if (!other.audioOpen_.isEmpty()) {
          if (audioOpen_.isEmpty()) {
            audioOpen_ = other.audioOpen_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureAudioOpenIsMutable();
            audioOpen_.addAll(other.audioOpen_);
          }
          onChanged();
        }
        if (!other.audioClose_.isEmpty()) {
          if (audioClose_.isEmpty()) {
            audioClose_ = other.audioClose_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureAudioCloseIsMutable();
            audioClose_.addAll(other.audioClose_);
          }
          onChanged();
        }
        // This runs even when no field had entries to merge.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // The builder reports true in every case; build still consults the built message's own
        // isInitialized.
        return true;
      }

      @Override
      public final Builder mergeFrom_15(
          l input,
          x extensionRegistry)
          throws IOException {
        // parsedMessage stays null if the exception carries no unfinished message or if parsing
        // throws some other IOException. In either case the finally block merges nothing.
        ConfChangePara parsedMessage = null;
        try {
          parsedMessage = (ConfChangePara) ConfChangePara.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Keep whatever was parsed before the failure.
          parsedMessage = (ConfChangePara) e.unfinishedMessage;
          // e.Dy() is thrown, but the caller sees it only after the finally block has merged the
          // partial message, so the builder keeps that data even though the call fails.
          throw e.Dy();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Every join mutator calls this copy-on-write guard. With the bit clear, join_ may be
       * ai.ceZ, another message's list or a list already handed to a built message, so it is
       * replaced by new ai(join_) and bit 0x01 is set. With the bit set it does nothing, so
       * repeated edits copy only once until the bit is cleared again.
       */
      private void ensureJoinIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          join_ = new ai(join_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Unlike buildPartial, this leaves join_ and bitField0_ unchanged.
       */
      @Override
      public final ay getJoinList() {
        return join_.DK();
      }

      @Override
      public final int getJoinCount() {
        return join_.size();
      }

      @Override
      public final String getJoin(int index) {
        return join_.get(index);
      }

      @Override
      public final ByteString
      getJoinBytes(int index) {
        // Reads the same entry as getJoin, by the same zero-based index.
        return join_.fp(index);
      }

      public final Builder setJoin(
          int index, String value) {
        // The null check runs before ensureJoinIsMutable, so a rejected value leaves both join_
        // and bitField0_ untouched.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureJoinIsMutable();
        join_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addJoin(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureJoinIsMutable();
        join_.add(value);
        onChanged();
        return this;
      }

      /**
       * The list is copied before the helper appends, so the new entries land in the builder's
       * copy and not in ai.ceZ or in a list shared with another message.
       */
      public final Builder addAllJoin(
          Iterable<String> values) {
        ensureJoinIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, join_);
        onChanged();
        return this;
      }

      /**
       * Going back to ai.ceZ with bit 0x01 clear means the next edit copies ai.ceZ instead of
       * writing into it.
       */
      public final Builder clearJoin() {
        join_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
        return this;
      }

      public final Builder addJoinBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // This check runs before the copy and the append, so a value it rejects leaves join_ and
        // its bit as they were. An accepted value is stored through join_.c and not add.
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureJoinIsMutable();
        join_.c(value);
        onChanged();
        return this;
      }

      /**
       * Works like ensureJoinIsMutable, with bit 0x02; the leave methods below match the join
       * group one for one.
       */
      private void ensureLeaveIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          leave_ = new ai(leave_);
          bitField0_ |= 0x00000002;
        }
      }

      @Override
      public final ay getLeaveList() {
        return leave_.DK();
      }

      @Override
      public final int getLeaveCount() {
        return leave_.size();
      }

      @Override
      public final String getLeave(int index) {
        return leave_.get(index);
      }

      @Override
      public final ByteString
      getLeaveBytes(int index) {
        return leave_.fp(index);
      }

      /**
       * As in setJoin, a null value is rejected before any copy, so leave_ and bit 0x02 stay as
       * they were.
       */
      public final Builder setLeave(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLeaveIsMutable();
        leave_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addLeave(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLeaveIsMutable();
        leave_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllLeave(
          Iterable<String> values) {
        ensureLeaveIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, leave_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x03, this leaves 0x01; leave_ then no longer shares anything
       * with a built message.
       */
      public final Builder clearLeave() {
        leave_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
        return this;
      }

      public final Builder addLeaveBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // Runs before ensureLeaveIsMutable, so a rejected value causes no copy.
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureLeaveIsMutable();
        leave_.c(value);
        onChanged();
        return this;
      }

      /**
       * Bit 0x04 guards videoOpen_. Clearing the bit without resetting or handing off the list
       * would make the next edit copy it again; setting it without a copy would make edits reach a
       * shared list.
       */
      private void ensureVideoOpenIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          videoOpen_ = new ai(videoOpen_);
          bitField0_ |= 0x00000004;
        }
      }

      @Override
      public final ay getVideoOpenList() {
        return videoOpen_.DK();
      }

      @Override
      public final int getVideoOpenCount() {
        return videoOpen_.size();
      }

      @Override
      public final String getVideoOpen(int index) {
        return videoOpen_.get(index);
      }

      @Override
      public final ByteString
      getVideoOpenBytes(int index) {
        return videoOpen_.fp(index);
      }

      public final Builder setVideoOpen(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoOpenIsMutable();
        videoOpen_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addVideoOpen(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoOpenIsMutable();
        videoOpen_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllVideoOpen(
          Iterable<String> values) {
        ensureVideoOpenIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, videoOpen_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x07, this leaves 0x03.
       */
      public final Builder clearVideoOpen() {
        videoOpen_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }

      public final Builder addVideoOpenBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureVideoOpenIsMutable();
        videoOpen_.c(value);
        onChanged();
        return this;
      }

      /**
       * Bit 0x08 guards videoClose_. With bitField0_ at 0x0F the bit is already set, so nothing is
       * copied and the value stays 0x0F.
       */
      private void ensureVideoCloseIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          videoClose_ = new ai(videoClose_);
          bitField0_ |= 0x00000008;
        }
      }

      @Override
      public final ay getVideoCloseList() {
        return videoClose_.DK();
      }

      @Override
      public final int getVideoCloseCount() {
        return videoClose_.size();
      }

      @Override
      public final String getVideoClose(int index) {
        return videoClose_.get(index);
      }

      @Override
      public final ByteString
      getVideoCloseBytes(int index) {
        return videoClose_.fp(index);
      }

      public final Builder setVideoClose(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoCloseIsMutable();
        videoClose_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addVideoClose(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoCloseIsMutable();
        videoClose_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllVideoClose(
          Iterable<String> values) {
        ensureVideoCloseIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, videoClose_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x0F, this leaves 0x07.
       */
      public final Builder clearVideoClose() {
        videoClose_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      public final Builder addVideoCloseBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureVideoCloseIsMutable();
        videoClose_.c(value);
        onChanged();
        return this;
      }

      /**
       * Bit 0x10 guards offline_. Starting from bitField0_ 0x03, this copies offline_ and leaves
       * 0x13.
       */
      private void ensureOfflineIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          offline_ = new ai(offline_);
          bitField0_ |= 0x00000010;
        }
      }

      @Override
      public final ay getOfflineList() {
        return offline_.DK();
      }

      @Override
      public final int getOfflineCount() {
        return offline_.size();
      }

      @Override
      public final String getOffline(int index) {
        return offline_.get(index);
      }

      @Override
      public final ByteString
      getOfflineBytes(int index) {
        return offline_.fp(index);
      }

      public final Builder setOffline(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOfflineIsMutable();
        offline_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addOffline(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOfflineIsMutable();
        offline_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllOffline(
          Iterable<String> values) {
        ensureOfflineIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, offline_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x13, this leaves 0x03 and drops any copy the builder made.
       */
      public final Builder clearOffline() {
        offline_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      public final Builder addOfflineBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureOfflineIsMutable();
        offline_.c(value);
        onChanged();
        return this;
      }

      /**
       * Bit 0x20 guards audioOpen_; the same mask appears in clear_2, buildPartial, mergeFrom and
       * clearAudioOpen, and all of them must agree.
       */
      private void ensureAudioOpenIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          audioOpen_ = new ai(audioOpen_);
          bitField0_ |= 0x00000020;
        }
      }

      @Override
      public final ay getAudioOpenList() {
        return audioOpen_.DK();
      }

      @Override
      public final int getAudioOpenCount() {
        return audioOpen_.size();
      }

      @Override
      public final String getAudioOpen(int index) {
        return audioOpen_.get(index);
      }

      @Override
      public final ByteString
      getAudioOpenBytes(int index) {
        return audioOpen_.fp(index);
      }

      public final Builder setAudioOpen(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAudioOpenIsMutable();
        audioOpen_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addAudioOpen(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAudioOpenIsMutable();
        audioOpen_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllAudioOpen(
          Iterable<String> values) {
        ensureAudioOpenIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, audioOpen_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x20, this leaves 0x00.
       */
      public final Builder clearAudioOpen() {
        audioOpen_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      public final Builder addAudioOpenBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureAudioOpenIsMutable();
        audioOpen_.c(value);
        onChanged();
        return this;
      }

      /**
       * Bit 0x40, the highest in use, guards audioClose_; no bit above 0x40 is ever set or tested
       * in this class.
       */
      private void ensureAudioCloseIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          audioClose_ = new ai(audioClose_);
          bitField0_ |= 0x00000040;
        }
      }

      @Override
      public final ay getAudioCloseList() {
        return audioClose_.DK();
      }

      @Override
      public final int getAudioCloseCount() {
        return audioClose_.size();
      }

      @Override
      public final String getAudioClose(int index) {
        return audioClose_.get(index);
      }

      @Override
      public final ByteString
      getAudioCloseBytes(int index) {
        return audioClose_.fp(index);
      }

      public final Builder setAudioClose(
          int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAudioCloseIsMutable();
        audioClose_.set(index, value);
        onChanged();
        return this;
      }

      public final Builder addAudioClose(
          String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureAudioCloseIsMutable();
        audioClose_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllAudioClose(
          Iterable<String> values) {
        ensureAudioCloseIsMutable();
        com.google.protobuf.b.a_2.addAll(
            values, audioClose_);
        onChanged();
        return this;
      }

      /**
       * Starting from bitField0_ 0x7F (every list copied), this leaves 0x3F.
       */
      public final Builder clearAudioClose() {
        audioClose_ = ai.ceZ;
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }

      public final Builder addAudioCloseBytes(
          ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The UTF-8 check comes first, so a rejected value leaves audioClose_ and bit 0x40
        // unchanged.
        ConfChangePara.checkByteStringIsUtf8(value);
        ensureAudioCloseIsMutable();
        audioClose_.c(value);
        onChanged();
        return this;
      }

      // Unknown fields are dropped.
      @Override
      public final Builder setUnknownFields_2(
          final bp unknownFields) {
        return this;
      }

      /**
       * This also ignores its argument and returns this so that chained calls stay on the Builder.
       */
      @Override
      public final Builder mergeUnknownFields_2(
          final bp unknownFields) {
        return this;
      }
    }
  }

  /**
   * Read access to the seven lists, implemented by Builder above. Each field has a list accessor,
   * a count, a String by index and a ByteString by the same index.
   */
  public interface ConfChangeParaOrBuilder extends ar_2 {

    /**
     * For each field, getX(i) and getXBytes(i) read the same entry, with i running from 0 to
     * getXCount() minus one.
     */
    List<String> getJoinList();

    int getJoinCount();

    String getJoin(int index);

    ByteString
    getJoinBytes(int index);

    List<String> getLeaveList();

    int getLeaveCount();

    String getLeave(int index);

    ByteString
    getLeaveBytes(int index);

    List<String> getVideoOpenList();

    int getVideoOpenCount();

    String getVideoOpen(int index);

    ByteString
    getVideoOpenBytes(int index);

    List<String> getVideoCloseList();

    int getVideoCloseCount();

    String getVideoClose(int index);

    ByteString
    getVideoCloseBytes(int index);

    List<String> getOfflineList();

    int getOfflineCount();

    String getOffline(int index);

    ByteString
    getOfflineBytes(int index);

    List<String> getAudioOpenList();

    int getAudioOpenCount();

    String getAudioOpen(int index);

    ByteString
    getAudioOpenBytes(int index);

    List<String> getAudioCloseList();

    int getAudioCloseCount();

    String getAudioClose(int index);

    ByteString
    getAudioCloseBytes(int index);
  }

}
