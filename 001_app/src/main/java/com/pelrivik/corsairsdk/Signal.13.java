/*
 * Defines a protocol-buffers signaling request message and the mutable builder used to fill it in.
 * The request carries a sequence number, a method enum kept as its raw number, several text
 * fields, an expiry, a list of conference-member strings, optional nested auth and token-info
 * messages, and a one-of "param" slot holding either a candidate or a conference invite. Each text
 * field is stored as an Object that holds either a String or a ByteString; whichever form a getter
 * last produced is cached in the field. A nested message lives either in its plain field or, once
 * its getXBuilder method has been called, in a field helper; the plain field is then nulled so
 * only one of the two holds the value. Builder.mergeFrom_15 reads the wire form through
 * Request.PARSER and merges the result into the builder.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.aj;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ay;
import com.google.protobuf.ba;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;

/**
 * Outer holder for the message types and their read-only views; it declares no state of its own.
 */
public final class Signal {

  /**
   * Read-only view of a candidate message; CandidateRequest itself satisfies it, because
   * getCandOrBuilder returns one where this type is expected. Each text field comes in a String
   * form and a ByteString form.
   */
  public interface CandidateRequestOrBuilder extends ar_2 {
    int getId();
    String getLabel();
    ByteString
        getLabelBytes();
    String getSdp();
    ByteString
        getSdpBytes();
  }

  /**
   * Read-only view of token information; its expiry is an int, while Request carries its own
   * expiry as a long.
   */
  public interface TokenInfoOrBuilder extends ar_2 {
    int getExpire();
    String getToken();
    ByteString
        getTokenBytes();
  }

  /**
   * Read-only view of the auth data, offering every text field in both String and ByteString form.
   */
  public interface AuthRequestOrBuilder extends ar_2 {
    String getAuth();
    ByteString
        getAuthBytes();
    String getNonce();
    ByteString
        getNonceBytes();
    String getSimpleAuth();
    ByteString
        getSimpleAuthBytes();
    String getUser();
    ByteString
        getUserBytes();
  }

  public static final class Request extends
      GeneratedMessageV3 implements
      RequestOrBuilder {

    /**
     * All stream reads in this file go through this parser, and each parse builds a fresh Request
     * from the stream and registry.
     */
    private static final aw<Request> PARSER = new com.google.protobuf.c<Request>() {
      @Override
      public final Request parsePartialFrom(
          l input,
          x extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Request(input, extensionRegistry);
      }
    };

    private int bitField0_;
    /**
     * Zero means no member of the param one-of is set.
     */
    private int paramCase_ = 0;
    private long seq_;
    private int method_;
    /**
     * Holds either a String or a ByteString, so the getters can convert once and keep the result.
     */
    private volatile Object from_;
    private volatile Object to_;
    private volatile Object callid_;
    private volatile Object sdp_;
    /**
     * List of conference-member strings.
     */
    private aj confMember_;
    private long expire_;
    private volatile Object ua_;
    private AuthRequest auth_;
    private TokenInfo tokenInfo_;
    // Holds the value of the "param" oneof: 109 = cand, 110 = confInv
    private Object param_;

    public static final class Builder extends
        GeneratedMessageV3.a_2 implements
        RequestOrBuilder {

      /**
       * Stays null until getAuthBuilder is called; while it is non-null it holds the auth value
       * and auth_ is kept null.
       */
      private ba<AuthRequest, AuthRequest.Builder, AuthRequestOrBuilder> authBuilder_;
      /**
       * Bit 0x80 records that confMember_ is already this builder's own writable list.
       */
      private int bitField0_;
      /**
       * Created on the first getCandBuilder call; clearCand keeps it and calls EF on it rather
       * than dropping it.
       */
      private ba<CandidateRequest, CandidateRequest.Builder, CandidateRequestOrBuilder> candBuilder_;
      private ba<ConfInvPara, ConfInvPara.Builder, ConfInvParaOrBuilder> confInvBuilder_;
      private long expire_;
      /**
       * Holds the one-of value directly only while the matching field helper is unused;
       * getCandFieldBuilder and the confInv equivalent null it once they take over.
       */
      private Object param_;
      private long seq_;
      private ba<TokenInfo, TokenInfo.Builder, TokenInfoOrBuilder> tokenInfoBuilder_;
      private int paramCase_ = 0;
      /**
       * Kept as the raw number so values with no RequestMethod constant survive a round trip.
       */
      private int method_ = 0;
      /**
       * Starts as an empty String; it switches to a ByteString after getFromBytes or setFromBytes.
       */
      private Object from_ = "";
      private Object to_ = "";
      private Object callid_ = "";
      private Object sdp_ = "";
      private AuthRequest auth_ = null;
      /**
       * Starts as the shared ai.ceZ value; ensureConfMemberIsMutable wraps it in a new ai before
       * the first write.
       */
      private aj confMember_ = ai.ceZ;
      private TokenInfo tokenInfo_ = null;
      private Object ua_ = "";

      /**
       * Parses a whole Request from the input and merges it in. The inner catch records the partly
       * read message carried by the parse exception, then rethrows what e.Dy() returns. The outer
       * catch covers every failure: it merges whatever part was recorded before passing the error
       * on. For example, if seq and from were read before a corrupt byte, both land in this
       * builder and the caller still sees the exception.
       */
      @Override
      public final Builder mergeFrom_15(
          l input,
          x extensionRegistry)
          throws IOException {
        Request unfinished = null;
        Request parsed;
        try {
          try {
            parsed = (Request) Request.PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            unfinished = (Request) e.unfinishedMessage;
            throw e.Dy();
          }
        } catch (Throwable e) {
          // Keep whatever was read before the failure
          if (unfinished != null) {
            mergeFrom(unfinished);
          }
          throw e;
        }
        if (parsed != null) {
          mergeFrom(parsed);
        }
        return this;
      }

      @Override
      public final ParamCase getParamCase() {
        // Turns the stored number (0, 109 or 110) into its ParamCase constant.
        return ParamCase.forNumber(paramCase_);
      }

      /**
       * Drops the value of whichever member is set; candBuilder_ and confInvBuilder_ are left
       * alone. The getters still return defaults afterwards, because they check paramCase_ first.
       */
      public final Builder clearParam() {
        paramCase_ = 0;
        param_ = null;
        onChanged();
        return this;
      }

      @Override
      public final long getSeq() {
        return seq_;
      }

      public final Builder setSeq(long seq_) {
        this.seq_ = seq_;
        onChanged();
        return this;
      }

      public final Builder clearSeq() {
        seq_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Returns the raw number, even one that getMethod would report as UNRECOGNIZED.
       */
      @Override
      public final int getMethodValue() {
        return method_;
      }

      /**
       * Accepts any int without checking it against RequestMethod.
       */
      public final Builder setMethodValue(int method_) {
        this.method_ = method_;
        onChanged();
        return this;
      }

      @Override
      public final RequestMethod getMethod() {
        // valueOf gives null for a number with no constant. For example, after setMethodValue with
        // such a number, this returns UNRECOGNIZED while getMethodValue still returns that number.
        RequestMethod method = RequestMethod.valueOf(method_);
        return method == null ? RequestMethod.UNRECOGNIZED : method;
      }

      public final Builder setMethod(RequestMethod method) {
        if (method == null) {
          throw new NullPointerException();
        }
        method_ = method.getNumber();
        onChanged();
        return this;
      }

      /**
       * Zero is the proto3 default, so a cleared method is not written to the wire.
       */
      public final Builder clearMethod() {
        method_ = 0;
        onChanged();
        return this;
      }

      @Override
      public final String getFrom() {
        // If the field holds a ByteString, it is turned into a String with vA and written back, so
        // repeated calls skip the conversion.
        Object from_ = this.from_;
        String s;
        if (!(from_ instanceof String)) {
          s = ((ByteString) from_).vA();
          this.from_ = s;
        } else {
          s = (String) from_;
        }
        return s;
      }

      @Override
      public final ByteString getFromBytes() {
        // Mirror of getFrom: a String is converted with ByteString.df and cached in its place, so
        // the field flips form depending on which getter ran last.
        Object from_ = this.from_;
        ByteString string;
        if (from_ instanceof String) {
          string = ByteString.df((String) from_);
          this.from_ = string;
        } else {
          string = (ByteString) from_;
        }
        return string;
      }

      public final Builder setFrom(String from_) {
        if (from_ == null) {
          throw new NullPointerException();
        }
        this.from_ = from_;
        onChanged();
        return this;
      }

      public final Builder clearFrom() {
        // Resets to the default instance's value instead of a literal, so both always agree.
        from_ = Request.getDefaultInstance().getFrom();
        onChanged();
        return this;
      }

      public final Builder setFromBytes(ByteString from_) {
        if (from_ == null) {
          throw new NullPointerException();
        }
        // The check runs before the field is written, so if it throws, from_ keeps its old value.
        Request.checkByteStringIsUtf8(from_);
        this.from_ = from_;
        onChanged();
        return this;
      }

      @Override
      public final String getTo() {
        // Same caching scheme as getFrom, applied to the to field.
        Object to_ = this.to_;
        String s;
        if (!(to_ instanceof String)) {
          s = ((ByteString) to_).vA();
          this.to_ = s;
        } else {
          s = (String) to_;
        }
        return s;
      }

      @Override
      public final ByteString getToBytes() {
        Object to_ = this.to_;
        ByteString string;
        if (to_ instanceof String) {
          string = ByteString.df((String) to_);
          this.to_ = string;
        } else {
          string = (ByteString) to_;
        }
        return string;
      }

      public final Builder setTo(String to_) {
        if (to_ == null) {
          throw new NullPointerException();
        }
        this.to_ = to_;
        onChanged();
        return this;
      }

      public final Builder clearTo() {
        to_ = Request.getDefaultInstance().getTo();
        onChanged();
        return this;
      }

      public final Builder setToBytes(ByteString to_) {
        if (to_ == null) {
          throw new NullPointerException();
        }
        // Runs before the assignment, so a rejected byte string leaves to_ unchanged.
        Request.checkByteStringIsUtf8(to_);
        this.to_ = to_;
        onChanged();
        return this;
      }

      @Override
      public final String getCallid() {
        // Converts a stored ByteString once and keeps the String form for later calls.
        Object callid_ = this.callid_;
        String s;
        if (!(callid_ instanceof String)) {
          s = ((ByteString) callid_).vA();
          this.callid_ = s;
        } else {
          s = (String) callid_;
        }
        return s;
      }

      @Override
      public final ByteString getCallidBytes() {
        Object callid_ = this.callid_;
        ByteString string;
        if (callid_ instanceof String) {
          string = ByteString.df((String) callid_);
          this.callid_ = string;
        } else {
          string = (ByteString) callid_;
        }
        return string;
      }

      public final Builder setCallid(String callid_) {
        if (callid_ == null) {
          throw new NullPointerException();
        }
        this.callid_ = callid_;
        onChanged();
        return this;
      }

      public final Builder clearCallid() {
        callid_ = Request.getDefaultInstance().getCallid();
        onChanged();
        return this;
      }

      public final Builder setCallidBytes(ByteString callid_) {
        if (callid_ == null) {
          throw new NullPointerException();
        }
        // Checked before storing, so an invalid value never replaces the current call id.
        Request.checkByteStringIsUtf8(callid_);
        this.callid_ = callid_;
        onChanged();
        return this;
      }

      @Override
      public final String getSdp() {
        // The SDP text follows the same String/ByteString caching as the other text fields.
        Object sdp_ = this.sdp_;
        String s;
        if (!(sdp_ instanceof String)) {
          s = ((ByteString) sdp_).vA();
          this.sdp_ = s;
        } else {
          s = (String) sdp_;
        }
        return s;
      }

      @Override
      public final ByteString getSdpBytes() {
        Object sdp_ = this.sdp_;
        ByteString string;
        if (sdp_ instanceof String) {
          string = ByteString.df((String) sdp_);
          this.sdp_ = string;
        } else {
          string = (ByteString) sdp_;
        }
        return string;
      }

      public final Builder setSdp(String sdp_) {
        if (sdp_ == null) {
          throw new NullPointerException();
        }
        this.sdp_ = sdp_;
        onChanged();
        return this;
      }

      public final Builder clearSdp() {
        sdp_ = Request.getDefaultInstance().getSdp();
        onChanged();
        return this;
      }

      public final Builder setSdpBytes(ByteString sdp_) {
        if (sdp_ == null) {
          throw new NullPointerException();
        }
        // If the check throws, sdp_ keeps its old value.
        Request.checkByteStringIsUtf8(sdp_);
        this.sdp_ = sdp_;
        onChanged();
        return this;
      }

      @Override
      public final boolean hasAuth() {
        // Becomes true as soon as a field helper exists, even an untouched one. For example,
        // calling getAuthBuilder and setting nothing still makes this return true.
        return authBuilder_ != null || auth_ != null;
      }

      @Override
      public final AuthRequest getAuth() {
        // Checks in order: the field helper first, then the plain field, then the default instance
        // when neither is set.
        return authBuilder_ == null ? auth_ == null ? AuthRequest.getDefaultInstance() : auth_
            : authBuilder_.EB();
      }

      /**
       * Null is rejected here only on the plain-field path; with a helper present, the value goes
       * straight to authBuilder_.b.
       */
      public final Builder setAuth(AuthRequest auth_) {
        if (authBuilder_ == null) {
          if (auth_ == null) {
            throw new NullPointerException();
          }
          this.auth_ = auth_;
          onChanged();
        } else {
          authBuilder_.b(auth_);
        }
        return this;
      }

      public final Builder setAuth(AuthRequest.Builder builder) {
        if (authBuilder_ == null) {
          auth_ = builder.build();
          onChanged();
        } else {
          authBuilder_.b(builder.build());
        }
        return this;
      }

      /**
       * With an existing value, the argument is merged field by field through a fresh AuthRequest
       * builder and buildPartial; with no value, the argument is stored as is. When a helper
       * exists, the merge is handed to authBuilder_.c.
       */
      public final Builder mergeAuth(AuthRequest auth_) {
        if (authBuilder_ == null) {
          if (this.auth_ != null) {
            this.auth_ = AuthRequest.newBuilder(this.auth_).mergeFrom(auth_).buildPartial();
          } else {
            this.auth_ = auth_;
          }
          onChanged();
        } else {
          authBuilder_.c(auth_);
        }
        return this;
      }

      /**
       * Also discards the helper so that hasAuth becomes false again; the helper branch does not
       * call onChanged here.
       */
      public final Builder clearAuth() {
        if (authBuilder_ == null) {
          auth_ = null;
          onChanged();
        } else {
          auth_ = null;
          authBuilder_ = null;
        }
        return this;
      }

      /**
       * Creates the helper on first use, so from then on all auth access goes through it.
       */
      public final AuthRequest.Builder getAuthBuilder() {
        onChanged();
        return (AuthRequest.Builder) getAuthFieldBuilder().ED();
      }

      @Override
      public final AuthRequestOrBuilder getAuthOrBuilder() {
        // Returns a view without building a message, which helps while the nested builder is still
        // being edited.
        return authBuilder_ != null ? authBuilder_.EE()
            : auth_ == null ? AuthRequest.getDefaultInstance() : auth_;
      }

      private ba<AuthRequest, AuthRequest.Builder, AuthRequestOrBuilder> getAuthFieldBuilder() {
        if (authBuilder_ == null) {
          // getAuth is read before auth_ is nulled, so the helper starts from the current value or
          // the default. It also gets the parent link and the current clean state.
          authBuilder_ = new ba<>(getAuth(), getParentForChildren(), isClean());
          auth_ = null;
        }
        return authBuilder_;
      }

      private void ensureConfMemberIsMutable() {
        // 0x80 equals 128, so the test is true only when the bit is clear; after the first write
        // the list is reused as is.
        if ((bitField0_ & 0x80) != 128) {
          confMember_ = new ai(confMember_);
          bitField0_ |= 0x80;
        }
      }

      @Override
      public final ay getConfMemberList() {
        return confMember_.DK();
      }

      @Override
      public final int getConfMemberCount() {
        return confMember_.size();
      }

      @Override
      public final String getConfMember(int index) {
        return confMember_.get(index);
      }

      @Override
      public final ByteString getConfMemberBytes(int index) {
        return confMember_.fp(index);
      }

      public final Builder setConfMember(int index, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureConfMemberIsMutable();
        confMember_.set(index, value);
        onChanged();
        return this;
      }

      /**
       * Null is rejected before the list is touched, so a failing call causes no write.
       */
      public final Builder addConfMember(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureConfMemberIsMutable();
        confMember_.add(value);
        onChanged();
        return this;
      }

      public final Builder addAllConfMember(Iterable<String> values) {
        ensureConfMemberIsMutable();
        com.google.protobuf.b.a_2.addAll(values, confMember_);
        onChanged();
        return this;
      }

      /**
       * Going back to the shared ai.ceZ and clearing bit 0x80 makes the next write wrap a new list
       * again.
       */
      public final Builder clearConfMember() {
        confMember_ = ai.ceZ;
        bitField0_ &= ~0x80;
        onChanged();
        return this;
      }

      public final Builder addConfMemberBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        // The UTF-8 check comes before ensureConfMemberIsMutable, so a rejected value causes no
        // list wrap.
        Request.checkByteStringIsUtf8(value);
        ensureConfMemberIsMutable();
        confMember_.c(value);
        onChanged();
        return this;
      }

      @Override
      public final long getExpire() {
        return expire_;
      }

      public final Builder setExpire(long expire_) {
        this.expire_ = expire_;
        onChanged();
        return this;
      }

      public final Builder clearExpire() {
        expire_ = 0L;
        onChanged();
        return this;
      }

      @Override
      public final boolean hasTokenInfo() {
        // As with hasAuth, any existing helper counts as set, even an untouched one.
        return tokenInfoBuilder_ != null || tokenInfo_ != null;
      }

      @Override
      public final TokenInfo getTokenInfo() {
        // Checks the helper, then tokenInfo_, then the default instance.
        return tokenInfoBuilder_ == null ? tokenInfo_ == null ? TokenInfo.getDefaultInstance() : tokenInfo_
            : tokenInfoBuilder_.EB();
      }

      public final Builder setTokenInfo(TokenInfo tokenInfo_) {
        if (tokenInfoBuilder_ == null) {
          if (tokenInfo_ == null) {
            throw new NullPointerException();
          }
          this.tokenInfo_ = tokenInfo_;
          onChanged();
        } else {
          tokenInfoBuilder_.b(tokenInfo_);
        }
        return this;
      }

      public final Builder setTokenInfo(TokenInfo.Builder builder) {
        if (tokenInfoBuilder_ == null) {
          tokenInfo_ = builder.build();
          onChanged();
        } else {
          tokenInfoBuilder_.b(builder.build());
        }
        return this;
      }

      /**
       * Merges into an existing value through a fresh TokenInfo builder; otherwise the argument
       * replaces the empty field. With a helper present, tokenInfoBuilder_.c receives it.
       */
      public final Builder mergeTokenInfo(TokenInfo tokenInfo_) {
        if (tokenInfoBuilder_ == null) {
          if (this.tokenInfo_ != null) {
            this.tokenInfo_ = TokenInfo.newBuilder(this.tokenInfo_).mergeFrom(tokenInfo_).buildPartial();
          } else {
            this.tokenInfo_ = tokenInfo_;
          }
          onChanged();
        } else {
          tokenInfoBuilder_.c(tokenInfo_);
        }
        return this;
      }

      /**
       * Nulls both holders so hasTokenInfo turns false.
       */
      public final Builder clearTokenInfo() {
        if (tokenInfoBuilder_ == null) {
          tokenInfo_ = null;
          onChanged();
        } else {
          tokenInfo_ = null;
          tokenInfoBuilder_ = null;
        }
        return this;
      }

      public final TokenInfo.Builder getTokenInfoBuilder() {
        onChanged();
        return (TokenInfo.Builder) getTokenInfoFieldBuilder().ED();
      }

      @Override
      public final TokenInfoOrBuilder getTokenInfoOrBuilder() {
        return tokenInfoBuilder_ != null ? tokenInfoBuilder_.EE()
            : tokenInfo_ == null ? TokenInfo.getDefaultInstance() : tokenInfo_;
      }

      private ba<TokenInfo, TokenInfo.Builder, TokenInfoOrBuilder> getTokenInfoFieldBuilder() {
        if (tokenInfoBuilder_ == null) {
          // The current value is captured before tokenInfo_ is nulled, so the helper starts from
          // it.
          tokenInfoBuilder_ = new ba<>(getTokenInfo(), getParentForChildren(), isClean());
          tokenInfo_ = null;
        }
        return tokenInfoBuilder_;
      }

      @Override
      public final String getUa() {
        // The user-agent text is cached in whichever form was last asked for.
        Object ua_ = this.ua_;
        String s;
        if (!(ua_ instanceof String)) {
          s = ((ByteString) ua_).vA();
          this.ua_ = s;
        } else {
          s = (String) ua_;
        }
        return s;
      }

      @Override
      public final ByteString getUaBytes() {
        Object ua_ = this.ua_;
        ByteString string;
        if (ua_ instanceof String) {
          string = ByteString.df((String) ua_);
          this.ua_ = string;
        } else {
          string = (ByteString) ua_;
        }
        return string;
      }

      public final Builder setUa(String ua_) {
        if (ua_ == null) {
          throw new NullPointerException();
        }
        this.ua_ = ua_;
        onChanged();
        return this;
      }

      public final Builder clearUa() {
        ua_ = Request.getDefaultInstance().getUa();
        onChanged();
        return this;
      }

      public final Builder setUaBytes(ByteString ua_) {
        if (ua_ == null) {
          throw new NullPointerException();
        }
        // A failing check leaves ua_ as it was.
        Request.checkByteStringIsUtf8(ua_);
        this.ua_ = ua_;
        onChanged();
        return this;
      }

      @Override
      public final CandidateRequest getCand() {
        // Returns a candidate only while paramCase_ is 109. For example, after setConfInv the case
        // is 110, so this returns the default even if candBuilder_ still exists.
        return candBuilder_ == null
            ? paramCase_ == 109 ? (CandidateRequest) param_ : CandidateRequest.getDefaultInstance()
            : paramCase_ == 109 ? candBuilder_.EB() : CandidateRequest.getDefaultInstance();
      }

      /**
       * Shares param_ with confInv, so setting a candidate replaces any conference invite.
       * paramCase_ is set last, after the value is stored.
       */
      public final Builder setCand(CandidateRequest param_) {
        if (candBuilder_ == null) {
          if (param_ == null) {
            throw new NullPointerException();
          }
          this.param_ = param_;
          onChanged();
        } else {
          candBuilder_.b(param_);
        }
        paramCase_ = 109;
        return this;
      }

      public final Builder setCand(CandidateRequest.Builder builder) {
        if (candBuilder_ == null) {
          param_ = builder.build();
          onChanged();
        } else {
          candBuilder_.b(builder.build());
        }
        paramCase_ = 109;
        return this;
      }

      public final Builder mergeCand(CandidateRequest param_) {
        if (candBuilder_ == null) {
          // Merges only when a candidate other than the default instance (compared by identity) is
          // already set; otherwise the argument simply becomes the value.
          if (paramCase_ == 109 && this.param_ != CandidateRequest.getDefaultInstance()) {
            this.param_ = CandidateRequest.newBuilder((CandidateRequest) this.param_).mergeFrom(param_)
                .buildPartial();
          } else {
            this.param_ = param_;
          }
          onChanged();
        } else {
          // With a helper, c merges into a candidate that is already there, while b replaces
          // whatever the helper held when the one-of was on another member.
          if (paramCase_ == 109) {
            candBuilder_.c(param_);
          } else {
            candBuilder_.b(param_);
          }
        }
        paramCase_ = 109;
        return this;
      }

      public final Builder clearCand() {
        // Does nothing when the one-of holds a confInv or nothing, so it never erases the other
        // member.
        if (candBuilder_ == null) {
          if (paramCase_ == 109) {
            paramCase_ = 0;
            param_ = null;
            onChanged();
          }
        } else {
          if (paramCase_ == 109) {
            paramCase_ = 0;
            param_ = null;
          }
          candBuilder_.EF();
        }
        return this;
      }

      /**
       * Calling this switches the one-of to cand, through getCandFieldBuilder, and drops a
       * conference invite set without its helper.
       */
      public final CandidateRequest.Builder getCandBuilder() {
        return (CandidateRequest.Builder) getCandFieldBuilder().ED();
      }

      @Override
      public final CandidateRequestOrBuilder getCandOrBuilder() {
        return paramCase_ == 109 && candBuilder_ != null ? candBuilder_.EE()
            : paramCase_ == 109 ? (CandidateRequest) param_ : CandidateRequest.getDefaultInstance();
      }

      private ba<CandidateRequest, CandidateRequest.Builder, CandidateRequestOrBuilder> getCandFieldBuilder() {
        if (candBuilder_ == null) {
          // When the one-of is not on cand, the helper is seeded with the default candidate
          // instead of casting whatever param_ holds.
          if (paramCase_ != 109) {
            param_ = CandidateRequest.getDefaultInstance();
          }
          candBuilder_ = new ba<>((CandidateRequest) param_, getParentForChildren(), isClean());
          param_ = null;
        }
        paramCase_ = 109;
        onChanged();
        return candBuilder_;
      }

      @Override
      public final ConfInvPara getConfInv() {
        // Returns the invite only while paramCase_ is 110; any other case gives the default
        // instance.
        return confInvBuilder_ == null
            ? paramCase_ == 110 ? (ConfInvPara) param_ : ConfInvPara.getDefaultInstance()
            : paramCase_ == 110 ? confInvBuilder_.EB() : ConfInvPara.getDefaultInstance();
      }

      /**
       * Overwrites param_, so any candidate is discarded and the case becomes 110.
       */
      public final Builder setConfInv(ConfInvPara param_) {
        if (confInvBuilder_ == null) {
          if (param_ == null) {
            throw new NullPointerException();
          }
          this.param_ = param_;
          onChanged();
        } else {
          confInvBuilder_.b(param_);
        }
        paramCase_ = 110;
        return this;
      }

      public final Builder setConfInv(ConfInvPara.Builder builder) {
        if (confInvBuilder_ == null) {
          param_ = builder.build();
          onChanged();
        } else {
          confInvBuilder_.b(builder.build());
        }
        paramCase_ = 110;
        return this;
      }

      public final Builder mergeConfInv(ConfInvPara param_) {
        if (confInvBuilder_ == null) {
          // Merges only into an invite other than the default instance that is already selected;
          // any other state is replaced by the argument.
          if (paramCase_ == 110 && this.param_ != ConfInvPara.getDefaultInstance()) {
            this.param_ = ConfInvPara.newBuilder((ConfInvPara) this.param_).mergeFrom(param_).buildPartial();
          } else {
            this.param_ = param_;
          }
          onChanged();
        } else {
          if (paramCase_ == 110) {
            confInvBuilder_.c(param_);
          } else {
            confInvBuilder_.b(param_);
          }
        }
        paramCase_ = 110;
        return this;
      }

      public final Builder clearConfInv() {
        // Leaves a candidate untouched; only an invite that is set is removed.
        if (confInvBuilder_ == null) {
          if (paramCase_ == 110) {
            paramCase_ = 0;
            param_ = null;
            onChanged();
          }
        } else {
          if (paramCase_ == 110) {
            paramCase_ = 0;
            param_ = null;
          }
          // Called even when the one-of was on another member, so the helper is reset either way.
          confInvBuilder_.EF();
        }
        return this;
      }
    }
  }
}
