/*
 * Defines the signaling messages for protocol buffers: a Request that carries a call method,
 * sequence and addressing strings, plus one optional parameter chosen from several; a Payload that
 * wraps either a Request or a Response; and read-only views for the nested parameter messages.
 * Each message and its Builder store their one-of parameter as a pair: an int case number and an
 * Object slot whose runtime type depends on that number. Builders either keep a plain value in the
 * slot or hand it to a lazily created nested field builder, and every accessor first checks which
 * of these two modes is active. Payload objects are produced by reading tagged fields from a
 * stream through PARSER, which calls the private stream constructor.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.af;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ax;
import com.google.protobuf.ba;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.util.List;

/**
 * Holder for the message types and their shared static descriptor state; nothing here is
 * instantiated directly.
 */
public final class Signal {

  /**
   * Read-only contract shared by Request and Request.Builder, so code can inspect either one
   * without knowing whether it is frozen or still being edited. Each string field has a String
   * getter and a ByteString getter for the same stored text.
   */
  public interface RequestOrBuilder extends
      ar_2 {

    int getMethodValue();
    Request.RequestMethod getMethod();

    long getSeq();

    String getCallid();
    ByteString
        getCallidBytes();

    String getFrom();
    ByteString
        getFromBytes();

    String getTo();
    ByteString
        getToBytes();

    String getSdp();
    ByteString
        getSdpBytes();

    long getExpire();

    String getUa();
    ByteString
        getUaBytes();

    boolean hasAuth();
    AuthRequest getAuth();
    AuthRequestOrBuilder getAuthOrBuilder();

    boolean hasTokenInfo();
    TokenInfo getTokenInfo();
    TokenInfoOrBuilder getTokenInfoOrBuilder();

    /**
     * <code>.signal.CandidateRequest cand = 109;</code>
     */
    CandidateRequest getCand();
    /**
     * <code>.signal.CandidateRequest cand = 109;</code>
     */
    CandidateRequestOrBuilder getCandOrBuilder();

    /**
     * <code>.signal.ConfInvPara conf_inv = 110;</code>
     */
    ConfInvPara getConfInv();
    /**
     * <code>.signal.ConfInvPara conf_inv = 110;</code>
     */
    ConfInvParaOrBuilder getConfInvOrBuilder();

    /**
     * <code>.signal.ConfChangePara conf_chg = 111;</code>
     */
    ConfChangePara getConfChg();
    /**
     * <code>.signal.ConfChangePara conf_chg = 111;</code>
     */
    ConfChangeParaOrBuilder getConfChgOrBuilder();

    /**
     * <code>bool video_open = 112;</code>
     */
    boolean getVideoOpen();

    /**
     * <code>bool conf_mute = 113;</code>
     */
    boolean getConfMute();

    /**
     * <code>.signal.ConfJoinPara conf_join = 114;</code>
     */
    ConfJoinPara getConfJoin();
    /**
     * <code>.signal.ConfJoinPara conf_join = 114;</code>
     */
    ConfJoinParaOrBuilder getConfJoinOrBuilder();

    /**
     * <code>bool audio_open = 115;</code>
     */
    boolean getAudioOpen();

    /**
     * Repeated string field: the list, its size and per-index access read the same data, so an
     * index must lie in 0 to getConfMemberCount() - 1.
     */
    List<String>
        getConfMemberList();
    int getConfMemberCount();
    String getConfMember(int index);
    ByteString
        getConfMemberBytes(int index);

    /**
     * Reports which member of the one-of parameter group is set, so callers can pick the matching
     * getter before reading.
     */
    Request.ParamCase getParamCase();
  }

  /**
   * Immutable request message. Its one-of parameter is held in the two fields below rather than in
   * separate fields, so only one of cand, conf_inv, conf_chg, video_open, conf_mute, conf_join and
   * audio_open can be present at a time.
   */
  public  static final class Request extends
      GeneratedMessageV3 implements
      RequestOrBuilder {
    /**
     * Field number of the active one-of member, or 0 when none is set; it selects how param_ is
     * cast.
     */
    private int paramCase_ = 0;
    /**
     * Holds the active one-of value: a message object for 109, 110, 111 and 114, and a boxed
     * Boolean for 112, 113 and 115.
     */
    private Object param_;
    /**
     * Maps the one-of field numbers to named cases; the numbers match the field tags declared for
     * cand through audio_open.
     */
    public enum ParamCase
        implements af.a_2 {
      CAND(109),
      CONF_INV(110),
      CONF_CHG(111),
      VIDEO_OPEN(112),
      CONF_MUTE(113),
      CONF_JOIN(114),
      AUDIO_OPEN(115),
      /**
       * Zero stands for "nothing set", which is also the starting value of paramCase_.
       */
      PARAM_NOT_SET(0);
      private final int value;
      private ParamCase(int value) {
        this.value = value;
      }
      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ParamCase valueOf(int value) {
        // Kept only as a deprecated alias; it behaves exactly like forNumber.
        return forNumber(value);
      }

      /**
       * Converts a raw field number into a case; for example 112 yields VIDEO_OPEN, while a number
       * outside 0 and 109 to 115, such as 116, yields null, so callers must handle null.
       */
      public static ParamCase forNumber(int value) {
        switch (value) {
          case 109: return CAND;
          case 110: return CONF_INV;
          case 111: return CONF_CHG;
          case 112: return VIDEO_OPEN;
          case 113: return CONF_MUTE;
          case 114: return CONF_JOIN;
          case 115: return AUDIO_OPEN;
          case 0: return PARAM_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    /**
     * Wire values of the request's method field, numbered 0 through 14 in declaration order.
     */
    public enum RequestMethod
        implements ax {
      REGISTER(0),
      INVITE(1),
      CANCEL(2),
      BYE(3),
      CANDIDATE(4),
      ACK(5),
      KEEPALIVE(6),
      CONFINVITE(7),
      CONFBYE(8),
      CONFCHANGE(9),
      SESSIONTIMER(10),
      CONFJOIN(11),
      CONFVIDEO(12),
      CONFMUTE(13),
      CONFAUDIO(14),
      /**
       * Stands for a wire number this enum does not list; it has no real number, which is why
       * getNumber refuses it.
       */
      UNRECOGNIZED(-1);

      public static final int REGISTER_VALUE = 0;
      public static final int INVITE_VALUE = 1;
      public static final int CANCEL_VALUE = 2;
      public static final int BYE_VALUE = 3;
      public static final int CANDIDATE_VALUE = 4;
      public static final int ACK_VALUE = 5;
      public static final int KEEPALIVE_VALUE = 6;
      public static final int CONFINVITE_VALUE = 7;
      public static final int CONFBYE_VALUE = 8;
      public static final int CONFCHANGE_VALUE = 9;
      public static final int SESSIONTIMER_VALUE = 10;
      public static final int CONFJOIN_VALUE = 11;
      public static final int CONFVIDEO_VALUE = 12;
      public static final int CONFMUTE_VALUE = 13;
      public static final int CONFAUDIO_VALUE = 14;


      /**
       * Returns the wire number, but throws for UNRECOGNIZED, so code serializing a value read
       * from an unknown number must check for that case first.
       */
      public final int getNumber() {
        if (this == UNRECOGNIZED) {
          throw new IllegalArgumentException(
              "Can't get the number of an unknown enum value.");
        }
        return value;
      }

      /**
       * @param value The number of the enum to look for.
       * @return The enum associated with the given number.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static RequestMethod valueOf(int value) {
        return forNumber(value);
      }

      /**
       * Returns the constant for a wire number, e.g. 11 gives CONFJOIN; negative numbers and
       * anything above 14 give null rather than UNRECOGNIZED.
       */
      public static RequestMethod forNumber(int value) {
        switch (value) {
          case 0: return REGISTER;
          case 1: return INVITE;
          case 2: return CANCEL;
          case 3: return BYE;
          case 4: return CANDIDATE;
          case 5: return ACK;
          case 6: return KEEPALIVE;
          case 7: return CONFINVITE;
          case 8: return CONFBYE;
          case 9: return CONFCHANGE;
          case 10: return SESSIONTIMER;
          case 11: return CONFJOIN;
          case 12: return CONFVIDEO;
          case 13: return CONFMUTE;
          case 14: return CONFAUDIO;
          // Null here lets lookup tables tell an unknown number apart from a listed one.
          default: return null;
        }
      }

      public static af.b<RequestMethod>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Adapter that lets the protobuf runtime resolve numbers through forNumber, so its results,
       * including null for unknown numbers, match forNumber's.
       */
      private static final af.b<
          RequestMethod> internalValueMap =
            new af.b<RequestMethod>() {
              public RequestMethod findValueByNumber(int number) {
                return RequestMethod.forNumber(number);
              }
            };

      public final Descriptors.c
          getValueDescriptor() {
        // Uses ordinal() as the list index, so the declaration order of the constants must match
        // the order in the descriptor.
        return getDescriptor().BM().get(ordinal());
      }
      public final Descriptors.b
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final Descriptors.b
          getDescriptor() {
        // Takes entry 0 from the Request descriptor's list; moving another entry to that position
        // would change which descriptor every method here compares against.
        return Request.getDescriptor().BJ().get(0);
      }

      /**
       * Cached copy of values() so descriptor lookups do not allocate a new array on every call.
       */
      private static final RequestMethod[] VALUES = values();

      /**
       * Resolves a value descriptor back to a constant, rejecting descriptors that belong to any
       * other enum type.
       */
      public static RequestMethod valueOf(
          Descriptors.c desc) {
        if (desc.ccv != getDescriptor()) {
          throw new IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 marks a value with no listed constant, which maps to UNRECOGNIZED instead
        // of indexing the array.
        if (desc.index == -1) {
          return UNRECOGNIZED;
        }
        // Relies on descriptor index and declaration position being equal; e.g. index 3 returns
        // BYE.
        return VALUES[desc.index];
      }

      private final int value;

      private RequestMethod(int value) {
        this.value = value;
      }
    }

    /**
     * Mutable counterpart of Request. It mirrors the message's paramCase_/param_ pair, and for
     * message-typed members it can switch to a nested field builder, after which that builder owns
     * the value and param_ is left null.
     */
    public static final class Builder extends
        GeneratedMessageV3.a_2 implements
        RequestOrBuilder {
      /**
       * Same meaning as in Request: 0 means no one-of member is set, otherwise it is the active
       * field number.
       */
      private int paramCase_ = 0;
      private Object param_;

      /**
       * Created on first request for a nested builder of conf_inv; while it exists, reads and
       * writes for field 110 go through it instead of param_.
       */
      private ba<
          ConfInvPara, ConfInvPara.Builder, ConfInvParaOrBuilder> confInvBuilder_;

      private ba<
          ConfChangePara, ConfChangePara.Builder, ConfChangeParaOrBuilder> confChgBuilder_;

      private ba<
          ConfJoinPara, ConfJoinPara.Builder, ConfJoinParaOrBuilder> confJoinBuilder_;

      @Override
      public final Builder
      setUnknownFields_2(
          final bp unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields_2(
          final bp unknownFields) {
        return this;
      }


      /**
       * <code>.signal.ConfInvPara conf_inv = 110;</code>
       */
      public final ConfInvPara.Builder getConfInvBuilder() {
        // Obtaining the nested builder switches the one-of to conf_inv, so any previously set
        // member such as video_open is dropped.
        return getConfInvFieldBuilder().ED();
      }
      /**
       * <code>.signal.ConfInvPara conf_inv = 110;</code>
       */
      public final ConfInvParaOrBuilder getConfInvOrBuilder() {
        // Three cases: a nested builder for field 110 exists, a plain value for field 110 is
        // stored, or another member is active and the default instance stands in.
        if ((paramCase_ == 110) && (confInvBuilder_ != null)) {
          return confInvBuilder_.EE();
        } else {
          if (paramCase_ == 110) {
            return (ConfInvPara) param_;
          }
          return ConfInvPara.getDefaultInstance();
        }
      }
      /**
       * <code>.signal.ConfInvPara conf_inv = 110;</code>
       */
      private ba<
          ConfInvPara, ConfInvPara.Builder, ConfInvParaOrBuilder>
      getConfInvFieldBuilder() {
        // The nested builder is created once; later calls reuse it and keep its edits.
        if (confInvBuilder_ == null) {
          if (!(paramCase_ == 110)) {
            // When another member is active, its value is replaced with the default ConfInvPara so
            // the cast below cannot fail; e.g. with paramCase_ 112 holding Boolean true, the seed
            // becomes an empty ConfInvPara.
            param_ = ConfInvPara.getDefaultInstance();
          }
          confInvBuilder_ = new ba<
              ConfInvPara, ConfInvPara.Builder, ConfInvParaOrBuilder>(
                  (ConfInvPara) param_,
                  getParentForChildren(),
                  isClean());
          // Ownership moves to the nested builder, so param_ is cleared and must not be read while
          // confInvBuilder_ is in use.
          param_ = null;
        }
        // Set on every call, even when the builder already existed, so reaching the builder always
        // leaves conf_inv as the active case.
        paramCase_ = 110;
        onChanged();;
        return confInvBuilder_;
      }

      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final ConfChangePara getConfChg() {
        // Without a nested builder the value lives in param_; if another case is active the empty
        // default is returned instead of casting the wrong type.
        if (confChgBuilder_ == null) {
          if (paramCase_ == 111) {
            return (ConfChangePara) param_;
          }
          return ConfChangePara.getDefaultInstance();
        } else {
          // A nested builder may outlive a switch to another case, so the case number is still
          // checked before reading from it.
          if (paramCase_ == 111) {
            return confChgBuilder_.EB();
          }
          return ConfChangePara.getDefaultInstance();
        }
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final Builder setConfChg(ConfChangePara value) {
        // Rejects null before it reaches param_, so getConfChg never returns null from this path.
        if (confChgBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          param_ = value;
          onChanged();
        } else {
          confChgBuilder_.b(value);
        }
        // The case is assigned after storing, replacing whichever member was active before.
        paramCase_ = 111;
        return this;
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final Builder setConfChg(
          ConfChangePara.Builder builderForValue) {
        // The builder argument is built at call time; later edits to that builder do not reach
        // this request.
        if (confChgBuilder_ == null) {
          param_ = builderForValue.build();
          onChanged();
        } else {
          confChgBuilder_.b(builderForValue.build());
        }
        paramCase_ = 111;
        return this;
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final Builder mergeConfChg(ConfChangePara value) {
        // Merges into an existing conf_chg value, or simply installs value when there is nothing
        // to merge with.
        if (confChgBuilder_ == null) {
          // Merging is done only when conf_chg is active and holds something other than the shared
          // default instance; otherwise value replaces the slot directly, e.g. when video_open was
          // active the Boolean is discarded.
          if (paramCase_ == 111 &&
              param_ != ConfChangePara.getDefaultInstance()) {
            param_ = ConfChangePara.newBuilder((ConfChangePara) param_)
                .mergeFrom(value).buildPartial();
          } else {
            param_ = value;
          }
          onChanged();
        } else {
          // With a nested builder, the value is merged into it only if conf_chg is already active;
          // otherwise it is passed in as a fresh value.
          if (paramCase_ == 111) {
            confChgBuilder_.c(value);
          } else {
            confChgBuilder_.b(value);
          }
        }
        paramCase_ = 111;
        return this;
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final Builder clearConfChg() {
        // Clears only when conf_chg is the active case, so calling it while another member is set
        // leaves that member untouched.
        if (confChgBuilder_ == null) {
          if (paramCase_ == 111) {
            paramCase_ = 0;
            param_ = null;
            onChanged();
          }
        } else {
          // In nested-builder mode the case is reset first, and the builder itself is then cleared
          // through its own call whatever case was active.
          if (paramCase_ == 111) {
            paramCase_ = 0;
            param_ = null;
          }
          confChgBuilder_.EF();
        }
        return this;
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final ConfChangePara.Builder getConfChgBuilder() {
        // Like getConfInvBuilder, this makes conf_chg the active member and drops any other one.
        return getConfChgFieldBuilder().ED();
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      public final ConfChangeParaOrBuilder getConfChgOrBuilder() {
        // Prefers the live nested builder when present, then a stored value, and falls back to the
        // default instance when another member is active.
        if ((paramCase_ == 111) && (confChgBuilder_ != null)) {
          return confChgBuilder_.EE();
        } else {
          if (paramCase_ == 111) {
            return (ConfChangePara) param_;
          }
          return ConfChangePara.getDefaultInstance();
        }
      }
      /**
       * <code>.signal.ConfChangePara conf_chg = 111;</code>
       */
      private ba<
          ConfChangePara, ConfChangePara.Builder, ConfChangeParaOrBuilder>
      getConfChgFieldBuilder() {
        // Same lazy creation as for conf_inv: seed with the current value or an empty default,
        // hand ownership to the builder, then clear param_.
        if (confChgBuilder_ == null) {
          if (!(paramCase_ == 111)) {
            param_ = ConfChangePara.getDefaultInstance();
          }
          confChgBuilder_ = new ba<
              ConfChangePara, ConfChangePara.Builder, ConfChangeParaOrBuilder>(
                  (ConfChangePara) param_,
                  getParentForChildren(),
                  isClean());
          param_ = null;
        }
        paramCase_ = 111;
        onChanged();;
        return confChgBuilder_;
      }

      /**
       * <code>bool video_open = 112;</code>
       */
      public final boolean getVideoOpen() {
        // param_ holds a boxed Boolean only while case 112 is active; any other case reads as
        // false, which matches an unset bool.
        if (paramCase_ == 112) {
          return (Boolean) param_;
        }
        return false;
      }
      /**
       * <code>bool video_open = 112;</code>
       */
      public final Builder setVideoOpen(boolean value) {
        // Setting a bool member replaces any other member; e.g. setVideoOpen(true) after
        // setConfMute(true) makes getConfMute() return false.
        paramCase_ = 112;
        param_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool video_open = 112;</code>
       */
      public final Builder clearVideoOpen() {
        // Only resets when video_open is active, so it cannot erase a different member.
        if (paramCase_ == 112) {
          paramCase_ = 0;
          param_ = null;
          onChanged();
        }
        return this;
      }

      /**
       * <code>bool conf_mute = 113;</code>
       */
      public final boolean getConfMute() {
        // Same rule as getVideoOpen for field 113: false unless conf_mute is the active case.
        if (paramCase_ == 113) {
          return (Boolean) param_;
        }
        return false;
      }
      /**
       * <code>bool conf_mute = 113;</code>
       */
      public final Builder setConfMute(boolean value) {
        // Autoboxes the flag into param_ and makes conf_mute the one active member.
        paramCase_ = 113;
        param_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool conf_mute = 113;</code>
       */
      public final Builder clearConfMute() {
        // No effect unless conf_mute is the active case.
        if (paramCase_ == 113) {
          paramCase_ = 0;
          param_ = null;
          onChanged();
        }
        return this;
      }

      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final ConfJoinPara getConfJoin() {
        // Follows the same two-mode read as getConfChg, for field 114.
        if (confJoinBuilder_ == null) {
          if (paramCase_ == 114) {
            return (ConfJoinPara) param_;
          }
          return ConfJoinPara.getDefaultInstance();
        } else {
          if (paramCase_ == 114) {
            return confJoinBuilder_.EB();
          }
          return ConfJoinPara.getDefaultInstance();
        }
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final Builder setConfJoin(ConfJoinPara value) {
        // Null is refused in plain mode before the value is stored; the nested builder mode passes
        // the value to that builder.
        if (confJoinBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          param_ = value;
          onChanged();
        } else {
          confJoinBuilder_.b(value);
        }
        paramCase_ = 114;
        return this;
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final Builder setConfJoin(
          ConfJoinPara.Builder builderForValue) {
        // Builds the given builder immediately, so the stored value is a snapshot.
        if (confJoinBuilder_ == null) {
          param_ = builderForValue.build();
          onChanged();
        } else {
          confJoinBuilder_.b(builderForValue.build());
        }
        paramCase_ = 114;
        return this;
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final Builder mergeConfJoin(ConfJoinPara value) {
        // Merges with an existing non-default ConfJoinPara, otherwise installs value as is.
        if (confJoinBuilder_ == null) {
          if (paramCase_ == 114 &&
              param_ != ConfJoinPara.getDefaultInstance()) {
            param_ = ConfJoinPara.newBuilder((ConfJoinPara) param_)
                .mergeFrom(value).buildPartial();
          } else {
            param_ = value;
          }
          onChanged();
        } else {
          if (paramCase_ == 114) {
            confJoinBuilder_.c(value);
          } else {
            confJoinBuilder_.b(value);
          }
        }
        paramCase_ = 114;
        return this;
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final Builder clearConfJoin() {
        // Resets only when conf_join is active; the nested builder, if present, is cleared in
        // every case.
        if (confJoinBuilder_ == null) {
          if (paramCase_ == 114) {
            paramCase_ = 0;
            param_ = null;
            onChanged();
          }
        } else {
          if (paramCase_ == 114) {
            paramCase_ = 0;
            param_ = null;
          }
          confJoinBuilder_.EF();
        }
        return this;
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final ConfJoinPara.Builder getConfJoinBuilder() {
        // Switches the one-of to conf_join and returns its editable builder.
        return getConfJoinFieldBuilder().ED();
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      public final ConfJoinParaOrBuilder getConfJoinOrBuilder() {
        // Same three-way choice as the other OrBuilder getters: live builder, stored value, or
        // default.
        if ((paramCase_ == 114) && (confJoinBuilder_ != null)) {
          return confJoinBuilder_.EE();
        } else {
          if (paramCase_ == 114) {
            return (ConfJoinPara) param_;
          }
          return ConfJoinPara.getDefaultInstance();
        }
      }
      /**
       * <code>.signal.ConfJoinPara conf_join = 114;</code>
       */
      private ba<
          ConfJoinPara, ConfJoinPara.Builder, ConfJoinParaOrBuilder>
      getConfJoinFieldBuilder() {
        // Lazy creation for conf_join, seeded with an empty default when another member was
        // active; afterwards param_ is null and the builder owns the value.
        if (confJoinBuilder_ == null) {
          if (!(paramCase_ == 114)) {
            param_ = ConfJoinPara.getDefaultInstance();
          }
          confJoinBuilder_ = new ba<
              ConfJoinPara, ConfJoinPara.Builder, ConfJoinParaOrBuilder>(
                  (ConfJoinPara) param_,
                  getParentForChildren(),
                  isClean());
          param_ = null;
        }
        paramCase_ = 114;
        onChanged();;
        return confJoinBuilder_;
      }

      /**
       * <code>bool audio_open = 115;</code>
       */
      public final boolean getAudioOpen() {
        // False unless audio_open is the active case.
        if (paramCase_ == 115) {
          return (Boolean) param_;
        }
        return false;
      }
      /**
       * <code>bool audio_open = 115;</code>
       */
      public final Builder setAudioOpen(boolean value) {
        // Makes audio_open the only set member, dropping any earlier one.
        paramCase_ = 115;
        param_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bool audio_open = 115;</code>
       */
      public final Builder clearAudioOpen() {
        // Leaves other members alone when audio_open is not active.
        if (paramCase_ == 115) {
          paramCase_ = 0;
          param_ = null;
          onChanged();
        }
        return this;
      }
    }

  }

  /**
   * Read-only view of a candidate entry: a numeric id plus label and sdp text.
   */
  public interface CandidateRequestOrBuilder extends
      ar_2 {

    int getId();

    String getLabel();
    ByteString
        getLabelBytes();

    String getSdp();
    ByteString
        getSdpBytes();
  }

  /**
   * Read-only view of conference invitation data: three int SSRC values, one for audio and two for
   * video.
   */
  public interface ConfInvParaOrBuilder extends
      ar_2 {

    int getAudioSsrc();

    int getVideoSsrc();

    int getVideoSsrc2();
  }

  /**
   * Read-only view of join data: a port number, an address string and a mute flag.
   */
  public interface ConfJoinParaOrBuilder extends
      ar_2 {

    int getPort();

    String getAddr();
    ByteString
        getAddrBytes();

    boolean getMute();
  }

  /**
   * Read-only view of authentication data; each string field has both String and ByteString
   * access.
   */
  public interface AuthRequestOrBuilder extends
      ar_2 {

    String getSimpleAuth();
    ByteString
        getSimpleAuthBytes();

    String getNonce();
    ByteString
        getNonceBytes();

    String getAuth();
    ByteString
        getAuthBytes();

    String getUser();
    ByteString
        getUserBytes();
  }

  /**
   * Read-only view of a token with an int expiry value.
   */
  public interface TokenInfoOrBuilder extends
      ar_2 {

    String getToken();
    ByteString
        getTokenBytes();

    int getExpire();
  }

  /**
   * Read-only contract for Payload, which holds either a request or a response.
   */
  public interface PayloadOrBuilder extends
      ar_2 {

    /**
     * <code>.signal.Request req = 1;</code>
     */
    Request getReq();
    /**
     * <code>.signal.Request req = 1;</code>
     */
    RequestOrBuilder getReqOrBuilder();

    /**
     * <code>.signal.Response res = 2;</code>
     */
    Response getRes();
    /**
     * <code>.signal.Response res = 2;</code>
     */
    ResponseOrBuilder getResOrBuilder();

    /**
     * Tells which of req or res is present so the caller picks the right getter.
     */
    public Payload.PayloadCase getPayloadCase();
  }

  /**
   * Top-level envelope whose req (field 1) and res (field 2) form a one-of: reading one from the
   * stream replaces the other.
   */
  public  static final class Payload extends
      GeneratedMessageV3 implements
      PayloadOrBuilder {
    public static final int REQ_FIELD_NUMBER = 1;
    public static final int RES_FIELD_NUMBER = 2;

    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance, with payloadCase_ 0 and no content.
     */
    private static final Payload DEFAULT_INSTANCE = new Payload();
    /**
     * Parses from the stream through the private constructor; on failure the partly read message
     * is attached to the exception.
     */
    private static final aw<Payload>
        PARSER = new com.google.protobuf.c<Payload>() {
      @Override
      public Payload parsePartialFrom(
          l input,
          x extensionRegistry)
          throws InvalidProtocolBufferException {
        // All stream parsing goes through this constructor, so the tag handling there decides what
        // parsing accepts.
        return new Payload(input, extensionRegistry);
      }
    };
    /**
     * 0 when neither member is set, 1 for req, 2 for res; it decides how payload_ is cast.
     */
    private int payloadCase_ = 0;
    private Object payload_;
    private byte memoizedIsInitialized = -1;

    /**
     * Forwards to the typed method of the base class so both signatures return the same object.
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
     * Used by builders, which pass their collected state to the base class.
     */
    private Payload(GeneratedMessageV3.a_2<?> builder) {
      super(builder);
    }

    private Payload() {
    }

    @Override
    public final bp getUnknownFields() {
      return bp.FF();
    }

    // Reads fields from the stream: tag 10 holds req, tag 18 holds res, tag 0 ends the message.
    private Payload(
            l input,
            x extensionRegistry)
            throws InvalidProtocolBufferException {
      // Starts from the empty state, so a stream with no fields yields payloadCase_ 0.
      this();
      try {
        boolean done = false;
        while (!done) {
          // Tags combine field number and wire type: 10 is field 1 shifted left by 3 with wire
          // type 2 (length-delimited), and 18 is field 2 with the same wire type.
          int tag = input.vL();
          switch (tag) {
            case 0:
              done = true;
              break;
            // If req appears more than once in the stream, the earlier value becomes a builder and
            // the new one is merged into it, so later fields add to earlier ones.
            case 10: {
              Request.Builder subBuilder = null;
              // Only a req already read is merged; a res read before is simply replaced and the
              // case becomes 1.
              if (payloadCase_ == 1) {
                subBuilder = ((Request) payload_).toBuilder_2();
              }
              // Reads the nested message with Request's own parser and the caller's extension
              // registry.
              payload_ = input.a(Request.parser(), extensionRegistry);
              // buildPartial keeps the merged result even if required parts are absent, so
              // validation is left to the caller.
              if (subBuilder != null) {
                subBuilder.mergeFrom((Request) payload_);
                payload_ = subBuilder.buildPartial();
              }
              payloadCase_ = 1;
              break;
            }
            // Same handling for res: merge with an earlier res, replace an earlier req, and set
            // the case to 2.
            case 18: {
              Response.Builder subBuilder = null;
              if (payloadCase_ == 2) {
                subBuilder = ((Response) payload_).toBuilder_2();
              }
              payload_ = input.a(Response.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom((Response) payload_);
                payload_ = subBuilder.buildPartial();
              }
              payloadCase_ = 2;
              break;
            }
            // Tags other than 0, 10 and 18 go to the stream call; when it returns false, reading
            // stops as if the message had ended.
            default: {
              // Unknown fields are not kept anywhere in this object, so they are lost after
              // parsing.
              if (!input.eB(tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The half-built message is attached so the caller can see what was read before the
        // failure.
        e.unfinishedMessage = this;
        throw e;
      } catch (IOException e) {
        // Other I/O failures are wrapped so callers deal with a single exception type that still
        // carries the partial message.
        InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e);
        wrapped.unfinishedMessage = this;
        throw wrapped;
      } finally {
        // Runs whether parsing succeeds or fails, so the object is left in its final state either
        // way.
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the static Payload descriptor shared by all instances.
     */
    public static final Descriptors.a_2 getDescriptor() {
      return Signal.internal_static_signal_Payload_descriptor;
    }

    /**
     * Passes Payload.class and Builder.class to the shared accessor table so runtime field access
     * matches this class and its builder.
     */
    @Override
    protected GeneratedMessageV3.e
    internalGetFieldAccessorTable() {
      return Signal.internal_static_signal_Payload_fieldAccessorTable
              .e(Payload.class, Builder.class);
    }

  }

  private static final Descriptors.a_2
          internal_static_signal_Payload_descriptor;
  private static final
  GeneratedMessageV3.e
          internal_static_signal_Payload_fieldAccessorTable;

}
