/*
 * Defines a protocol buffer message, Payload, that holds at most one of two alternatives: a
 * Request under field 1 or a Response under field 2. Which one is held is tracked by the pair
 * payloadCase_ (0, 1 or 2) and payload_, both in the message and in its Builder. The Builder edits
 * that pair directly, or hands the active alternative to a lazily created nested field builder
 * (reqBuilder_ or resBuilder_), and buildPartial copies whichever side is active into a new
 * Payload. Bytes come in through the static PARSER, which every parseFrom overload and the
 * builder's stream merge use. Going out, writeTo and getSerializedSize emit only the active field,
 * and the size and hash are cached after their first computation.
 */
package com.pelrivik.corsairsdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.af;
import com.google.protobuf.an;
import com.google.protobuf.ao;
import com.google.protobuf.ar_2;
import com.google.protobuf.aw;
import com.google.protobuf.ba;
import com.google.protobuf.bp;
import com.google.protobuf.l;
import com.google.protobuf.x;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the descriptor state for the messages below; Payload and its Builder read the message
 * descriptor and field accessor table from these static fields rather than keeping their own.
 */
public final class Signal {
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Returned unchanged by both Builder.getDescriptor and Builder.getDescriptorForType, so every
     * Payload builder reports this same descriptor object.
     */
    private static final Descriptors.a_2
            internal_static_signal_Payload_descriptor;
    /**
     * Builder.internalGetFieldAccessorTable passes Payload.class and Builder.class to this table's
     * e call each time it is invoked, and returns the result.
     */
    private static final GeneratedMessageV3.e
            internal_static_signal_Payload_fieldAccessorTable;
    /**
     * Read view implemented at least by Response, since Payload returns its Response through this
     * type. Each text field has a String getter and a ByteString getter for the same value's raw
     * bytes.
     */
    public interface ResponseOrBuilder extends
            ar_2 {
        long getSeq();

        int getCode();

        String getReason();
        ByteString getReasonBytes();

        String getSdp();
        ByteString getSdpBytes();

        /**
         * tokenInfo is the only message-typed member here and the only one with a presence check;
         * the number and string getters have no has method.
         */
        boolean hasTokenInfo();
        TokenInfo getTokenInfo();
        TokenInfoOrBuilder getTokenInfoOrBuilder();

        String getFrom();
        ByteString getFromBytes();

        String getTo();
        ByteString getToBytes();

        String getCallid();
        ByteString getCallidBytes();

        String getNonce();
        ByteString getNonceBytes();

    }

    /**
     * Common read surface of Payload and Payload.Builder. getPayloadCase says which of getReq or
     * getRes carries the stored value; the other getter returns its type's default instance rather
     * than null.
     */
    public interface PayloadOrBuilder extends
            ar_2 {

        Payload.PayloadCase getPayloadCase();

            Request getReq();

        RequestOrBuilder getReqOrBuilder();

        Response getRes();

        ResponseOrBuilder getResOrBuilder();
    }

    /**
     * Immutable-shaped message whose oneof lives in payloadCase_ and payload_; it is produced by
     * Builder.buildPartial or by PARSER, and read through the getters, writeTo and the memoized
     * size and hash methods.
     */
    public static final class Payload extends
            GeneratedMessageV3 implements
            PayloadOrBuilder {

        /**
         * Shared empty message with payloadCase_ 0. getDefaultInstance returns it, newBuilder
         * starts from it, and Builder.mergeFrom compares against it by identity to skip work.
         */
        private static final Payload DEFAULT_INSTANCE = new Payload();

        /**
         * Single parser behind every static parseFrom overload and Builder.mergeFrom_15;
         * parsePartialFrom builds the message straight from the input through the Payload
         * constructor that takes the stream and registry.
         */
        private static final aw<Payload>
                PARSER = new com.google.protobuf.c<Payload>() {
            @Override
            public Payload parsePartialFrom(
                    l input,
                    x extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Payload(input, extensionRegistry);
            }
        };

        /**
         * Mutable counterpart of Payload that keeps its own payloadCase_ and payload_. Once a
         * nested field builder exists for req or res, that builder holds the alternative while its
         * case is active and payload_ is set to null, so every getter checks reqBuilder_ or
         * resBuilder_ before looking at payload_.
         */
        public static final class Builder extends
                GeneratedMessageV3.a_2<Builder> implements
                PayloadOrBuilder {

            // Forwarding overloads for the library's builder interfaces.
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
             * Every clone variant above funnels into clone_5, which casts the superclass copy back
             * to Builder.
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

            /**
             * Static form of getDescriptorForType, usable without a builder instance; both return
             * the same field of Signal.
             */
            public static final Descriptors.a_2
            getDescriptor() {
                return Signal.internal_static_signal_Payload_descriptor;
            }

            @Override
            protected final GeneratedMessageV3.e
            internalGetFieldAccessorTable() {
                return Signal.internal_static_signal_Payload_fieldAccessorTable
                        .e(Payload.class, Builder.class);
            }

            /**
             * Reached through Payload.toBuilder_2, which newBuilder calls; outside code obtains
             * builders from Payload.newBuilder.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Used by Payload.newBuilderForType(parent); the parent is handed to the superclass
             * constructor.
             */
            private Builder(
                    GeneratedMessageV3.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets the oneof to not set and drops payload_; reqBuilder_ and resBuilder_ are left
             * in place, but with case 0 every getter falls back to default instances.
             */
            @Override
            public final Builder clear_2() {
                super.clear_2();
                payloadCase_ = 0;
                payload_ = null;
                return this;
            }

            @Override
            public final Descriptors.a_2
            getDescriptorForType() {
                return Signal.internal_static_signal_Payload_descriptor;
            }

            @Override
            public final Payload getDefaultInstanceForType() {
                return Payload.getDefaultInstance();
            }

            @Override
            public final Payload build() {
                Payload result = buildPartial();
                // Payload.isInitialized returns true on every call, so this exception path is
                // never taken for this type.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public final Payload buildPartial() {
                // Only the oneof is copied after construction; the Payload(Builder) constructor
                // receives the builder itself.
                Payload result = new Payload(this);
                // Only the branch matching payloadCase_ writes result.payload_. When a field
                // builder exists the value comes from its EC call, otherwise from payload_
                // directly. With case 0 neither branch runs, so result.payload_ stays unassigned
                // and the getters on the result return defaults.
                if (payloadCase_ == 1) {
                    if (reqBuilder_ == null) {
                        result.payload_ = payload_;
                    } else {
                        result.payload_ = reqBuilder_.EC();
                    }
                }
                if (payloadCase_ == 2) {
                    if (resBuilder_ == null) {
                        result.payload_ = payload_;
                    } else {
                        result.payload_ = resBuilder_.EC();
                    }
                }
                // Copied last so the result's case matches the branch taken above: for example,
                // case 2 with resBuilder_ set yields payloadCase_ 2 and the Response from
                // resBuilder_.EC().
                result.payloadCase_ = payloadCase_;
                onBuilt();
                return result;
            }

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
            /**
             * Uses the typed merge when the other message is a Payload, and otherwise hands it to
             * the superclass's generic merge.
             */
            @Override
            public final Builder mergeFrom_14(an other) {
                if (other instanceof Payload) {
                    return mergeFrom((Payload)other);
                } else {
                    super.mergeFrom_14(other);
                    return this;
                }
            }

            public final Builder mergeFrom(Payload other) {
                // Identity check: merging the shared default instance returns at once, without
                // calling onChanged.
                if (other == Payload.getDefaultInstance()) return this;
                // Only the source's active alternative is merged. Because req and res share
                // payload_ and payloadCase_, merging a source that holds a Request into a builder
                // holding a Response replaces the Response. A source with PAYLOAD_NOT_SET changes
                // no field but still triggers onChanged.
                switch (other.getPayloadCase()) {
                    case REQ: {
                        mergeReq(other.getReq());
                        break;
                    }
                    case RES: {
                        mergeRes(other.getRes());
                        break;
                    }
                    case PAYLOAD_NOT_SET: {
                        break;
                    }
                }
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one Payload from the stream with PARSER and merges it into this builder.
             */
            @Override
            public final Builder mergeFrom_15(
                    l input,
                    x extensionRegistry)
                    throws IOException {
                Payload parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partly read message is taken from the exception, and
                    // the finally block below merges it before the exception thrown from e.Dy()
                    // leaves this method. Fields read before the failure are therefore kept in the
                    // builder.
                    parsedMessage = (Payload) e.unfinishedMessage;
                    throw e.Dy();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * 1 means the Request is held in payload_ or reqBuilder_, 2 means the Response is held
             * in payload_ or resBuilder_, and 0 means nothing is held. The values match the
             * PayloadCase numbers.
             */
            private int payloadCase_ = 0;
            private Object payload_;
            /**
             * This builder only ever stores 0, 1 or 2 in payloadCase_, so forNumber never returns
             * null here.
             */
            @Override
            public final PayloadCase
            getPayloadCase() {
                return PayloadCase.forNumber(
                        payloadCase_);
            }

            /**
             * Unlike clearReq and clearRes, this leaves any nested field builder untouched;
             * resetting the case is enough for the getters to report default instances.
             */
            public final Builder clearPayload() {
                payloadCase_ = 0;
                payload_ = null;
                onChanged();
                return this;
            }


            /**
             * Created lazily by getReqFieldBuilder and never reset to null afterwards; while the
             * case is 1 it, not payload_, holds the request.
             */
            private ba<
                    Request, Request.Builder, RequestOrBuilder> reqBuilder_;

            /**
             * Both branches return the default Request whenever the case is not 1, so a builder
             * holding a Response reports an empty request rather than null.
             */
            @Override
            public final Request getReq() {
                if (reqBuilder_ == null) {
                    if (payloadCase_ == 1) {
                        return (Request) payload_;
                    }
                    return Request.getDefaultInstance();
                } else {
                    if (payloadCase_ == 1) {
                        return reqBuilder_.EB();
                    }
                    return Request.getDefaultInstance();
                }
            }
            /**
             * Null is rejected with NullPointerException only on the path without a field builder;
             * otherwise value goes to reqBuilder_.b. Either way the case becomes 1, which
             * displaces any Response held before.
             */
            public final Builder setReq(Request value) {
                if (reqBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    payload_ = value;
                    onChanged();
                } else {
                    reqBuilder_.b(value);
                }
                payloadCase_ = 1;
                return this;
            }
            /**
             * Stores the result of builderForValue.build(); a null builderForValue fails at that
             * call with NullPointerException. The case becomes 1 on both paths.
             */
            public final Builder setReq(
                    Request.Builder builderForValue) {
                if (reqBuilder_ == null) {
                    payload_ = builderForValue.build();
                    onChanged();
                } else {
                    reqBuilder_.b(builderForValue.build());
                }
                payloadCase_ = 1;
                return this;
            }
            /**
             * Without a field builder, a non-default Request that is already active is merged with
             * value through Request's builder and buildPartial. If the case is not 1, or the
             * current request is the default instance, value simply replaces payload_. With a
             * field builder, c is called when a request is already active and b otherwise, which
             * keeps the same merge-or-replace split.
             */
            public final Builder mergeReq(Request value) {
                if (reqBuilder_ == null) {
                    if (payloadCase_ == 1 &&
                            payload_ != Request.getDefaultInstance()) {
                        payload_ = Request.newBuilder((Request) payload_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        payload_ = value;
                    }
                    onChanged();
                } else {
                    if (payloadCase_ == 1) {
                        reqBuilder_.c(value);
                    } else {
                        reqBuilder_.b(value);
                    }
                }
                payloadCase_ = 1;
                return this;
            }
            /**
             * Does nothing when there is no field builder and the case is not 1, so clearing req
             * never disturbs an active Response. With a field builder, reqBuilder_.EF() is called
             * even when the case is 2.
             */
            public final Builder clearReq() {
                if (reqBuilder_ == null) {
                    if (payloadCase_ == 1) {
                        payloadCase_ = 0;
                        payload_ = null;
                        onChanged();
                    }
                } else {
                    if (payloadCase_ == 1) {
                        payloadCase_ = 0;
                        payload_ = null;
                    }
                    reqBuilder_.EF();
                }
                return this;
            }
            /**
             * Goes through getReqFieldBuilder, which switches the oneof to case 1 as a side
             * effect, so a Response held before stops being reported.
             */
            public final Request.Builder getReqBuilder() {
                return getReqFieldBuilder().ED();
            }
            /**
             * Returns reqBuilder_'s EE view only when the case is 1 and a field builder exists;
             * otherwise it behaves like getReq and never returns null.
             */
            @Override
            public final RequestOrBuilder getReqOrBuilder() {
                if ((payloadCase_ == 1) && (reqBuilder_ != null)) {
                    return reqBuilder_.EE();
                } else {
                    if (payloadCase_ == 1) {
                        return (Request) payload_;
                    }
                    return Request.getDefaultInstance();
                }
            }
            /**
             * On the first call, seeds the new field builder with the current Request, or with the
             * default Request when the case is 0 or 2, and then nulls payload_ so the request is
             * held in one place only. For example, with case 2 holding a Response, the first call
             * starts from the default Request, clears payload_ and leaves the case at 1. Later
             * calls only set the case and call onChanged.
             */
            private ba<
                    Request, Request.Builder, RequestOrBuilder>
            getReqFieldBuilder() {
                if (reqBuilder_ == null) {
                    if (!(payloadCase_ == 1)) {
                        payload_ = Request.getDefaultInstance();
                    }
                    reqBuilder_ = new ba<
                            Request, Request.Builder, RequestOrBuilder>(
                            (Request) payload_,
                            getParentForChildren(),
                            isClean());
                    payload_ = null;
                }
                payloadCase_ = 1;
                onChanged();
                return reqBuilder_;
            }

            /**
             * Counterpart of reqBuilder_ for the Response alternative: created lazily by
             * getResFieldBuilder, never reset to null, and authoritative while the case is 2.
             */
            private ba<
                    Response, Response.Builder, ResponseOrBuilder> resBuilder_;

            /**
             * Returns the default Response whenever the case is not 2, whichever storage holds the
             * value.
             */
            @Override
            public final Response getRes() {
                if (resBuilder_ == null) {
                    if (payloadCase_ == 2) {
                        return (Response) payload_;
                    }
                    return Response.getDefaultInstance();
                } else {
                    if (payloadCase_ == 2) {
                        return resBuilder_.EB();
                    }
                    return Response.getDefaultInstance();
                }
            }
            /**
             * Mirrors setReq with case 2: null is rejected only without a field builder, and any
             * Request held before is displaced.
             */
            public final Builder setRes(Response value) {
                if (resBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    payload_ = value;
                    onChanged();
                } else {
                    resBuilder_.b(value);
                }
                payloadCase_ = 2;
                return this;
            }
            /**
             * Calls build on builderForValue and stores the result; a null argument fails at that
             * call.
             */
            public final Builder setRes(
                    Response.Builder builderForValue) {
                if (resBuilder_ == null) {
                    payload_ = builderForValue.build();
                    onChanged();
                } else {
                    resBuilder_.b(builderForValue.build());
                }
                payloadCase_ = 2;
                return this;
            }
            /**
             * Same merge-or-replace rule as mergeReq: an active non-default Response is merged
             * through Response's builder, and otherwise value replaces it; with resBuilder_, c
             * merges and b replaces.
             */
            public final Builder mergeRes(Response value) {
                if (resBuilder_ == null) {
                    if (payloadCase_ == 2 &&
                            payload_ != Response.getDefaultInstance()) {
                        payload_ = Response.newBuilder((Response) payload_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        payload_ = value;
                    }
                    onChanged();
                } else {
                    if (payloadCase_ == 2) {
                        resBuilder_.c(value);
                    } else {
                        resBuilder_.b(value);
                    }
                }
                payloadCase_ = 2;
                return this;
            }
            /**
             * Leaves an active Request alone when there is no field builder; with resBuilder_, EF
             * is called whatever the case.
             */
            public final Builder clearRes() {
                if (resBuilder_ == null) {
                    if (payloadCase_ == 2) {
                        payloadCase_ = 0;
                        payload_ = null;
                        onChanged();
                    }
                } else {
                    if (payloadCase_ == 2) {
                        payloadCase_ = 0;
                        payload_ = null;
                    }
                    resBuilder_.EF();
                }
                return this;
            }
            /**
             * Switches the oneof to case 2 through getResFieldBuilder, so a Request held before is
             * no longer reported.
             */
            public final Response.Builder getResBuilder() {
                return getResFieldBuilder().ED();
            }
            /**
             * Uses resBuilder_'s EE view only when the case is 2 and a field builder exists;
             * otherwise returns the stored or default Response.
             */
            @Override
            public final ResponseOrBuilder getResOrBuilder() {
                if ((payloadCase_ == 2) && (resBuilder_ != null)) {
                    return resBuilder_.EE();
                } else {
                    if (payloadCase_ == 2) {
                        return (Response) payload_;
                    }
                    return Response.getDefaultInstance();
                }
            }
            /**
             * Seeds resBuilder_ with the active Response, or with the default when the case is not
             * 2, then nulls payload_; every call leaves the case at 2 and calls onChanged.
             */
            private ba<
                    Response, Response.Builder, ResponseOrBuilder>
            getResFieldBuilder() {
                if (resBuilder_ == null) {
                    if (!(payloadCase_ == 2)) {
                        payload_ = Response.getDefaultInstance();
                    }
                    resBuilder_ = new ba<
                            Response, Response.Builder, ResponseOrBuilder>(
                            (Response) payload_,
                            getParentForChildren(),
                            isClean());
                    payload_ = null;
                }
                payloadCase_ = 2;
                onChanged();
                return resBuilder_;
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

        /**
         * The message's copy of the oneof, written by Builder.buildPartial: payload_ is a Request
         * when payloadCase_ is 1 and a Response when it is 2.
         */
        private int payloadCase_ = 0;
        private Object payload_;
        /**
         * The numbers equal the field numbers that writeTo and getSerializedSize use for req (1)
         * and res (2), with 0 for no payload.
         */
        public enum PayloadCase
                implements af.a_2 {
            REQ(1),
            RES(2),
            PAYLOAD_NOT_SET(0);
            private final int value;
            private PayloadCase(int value) {
                this.value = value;
            }
            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static PayloadCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any other number; for example, forNumber(3) is null. The getters in
             * this file pass only payloadCase_.
             */
            public static PayloadCase forNumber(int value) {
                switch (value) {
                    case 1: return REQ;
                    case 2: return RES;
                    case 0: return PAYLOAD_NOT_SET;
                    default: return null;
                }
            }
            @Override
            public final int getNumber() {
                return this.value;
            }
        }

        @Override
        public final PayloadCase
        getPayloadCase() {
            return PayloadCase.forNumber(
                    payloadCase_);
        }

        /**
         * The cast is guarded by the case check, and any other case gives the default Request.
         */
        @Override
        public final Request getReq() {
            if (payloadCase_ == 1) {
                return (Request) payload_;
            }
            return Request.getDefaultInstance();
        }
        @Override
        public final RequestOrBuilder getReqOrBuilder() {
            if (payloadCase_ == 1) {
                return (Request) payload_;
            }
            return Request.getDefaultInstance();
        }

        @Override
        public final Response getRes() {
            if (payloadCase_ == 2) {
                return (Response) payload_;
            }
            return Response.getDefaultInstance();
        }
        /**
         * Same rule as getRes: the stored Response only when the case is 2, and the default
         * otherwise.
         */
        @Override
        public final ResponseOrBuilder getResOrBuilder() {
            if (payloadCase_ == 2) {
                return (Response) payload_;
            }
            return Response.getDefaultInstance();
        }

        /**
         * -1 means not yet checked, 1 true and 0 false; isInitialized only ever stores 1.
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

        @Override
        public final void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes at most one field, numbered 1 or 2 to match payloadCase_; a payload that is
            // not set writes no oneof field at all.
            if (payloadCase_ == 1) {
                output.a(1, (Request) payload_);
            }
            if (payloadCase_ == 2) {
                output.a(2, (Response) payload_);
            }
        }

        @Override
        public final int getSerializedSize() {
            // A value of -1 means not yet computed; after the first call the cached value is
            // returned. For example, an unset payload computes and caches 0.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Only the active alternative adds to the size, using the same field number that
            // writeTo emits, so the two methods agree.
            if (payloadCase_ == 1) {
                size += CodedOutputStream
                        .c(1, (Request) payload_);
            }
            if (payloadCase_ == 2) {
                size += CodedOutputStream
                        .c(2, (Response) payload_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects that are not Payloads are passed on to the superclass's equals.
            if (!(obj instanceof Payload)) {
                return super.equals(obj);
            }
            Payload other = (Payload) obj;

            boolean result = true;
            // Differing cases decide inequality at once; for case 1 or 2 the active messages are
            // then compared, and two unset payloads are equal.
            result = result && getPayloadCase().equals(
                    other.getPayloadCase());
            if (!result) return false;
            switch (payloadCase_) {
                case 1:
                    result = result && getReq()
                            .equals(other.getReq());
                    break;
                case 2:
                    result = result && getRes()
                            .equals(other.getRes());
                    break;
                case 0:
                default:
            }
            return result;
        }

        @Override
        public final int hashCode() {
            // A stored 0 counts as not yet computed, so a hash that actually works out to 0 is
            // computed again on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and mixes in the descriptor hash (19 × 41 = 779 plus that hash). Next
            // come the case number times 37 and the active message's hash times 53, and finally
            // unknownFields times 29. Equal messages in different cases therefore hash
            // differently.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            switch (payloadCase_) {
                case 1:
                    hash = (37 * hash) + 1;
                    hash = (53 * hash) + getReq().hashCode();
                    break;
                case 2:
                    hash = (37 * hash) + 2;
                    hash = (53 * hash) + getRes().hashCode();
                    break;
                case 0:
                default:
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every static parse helper delegates to PARSER; the byte and ByteString forms throw
         * InvalidProtocolBufferException on malformed input.
         */
        public static Payload parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Payload parseFrom(
                ByteString data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static Payload parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static Payload parseFrom(
                byte[] data,
                x extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream forms go through GeneratedMessageV3.parseWithIOException, so failures surface
         * as IOException, per their signatures.
         */
        public static Payload parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static Payload parseFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a single length-prefixed message, so several Payloads can be read one after
         * another from the same stream.
         */
        public static Payload parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }
        public static Payload parseDelimitedFrom(
                InputStream input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static Payload parseFrom(
                l input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }
        public static Payload parseFrom(
                l input,
                x extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public final Builder newBuilderForType() { return newBuilder(); }
        /**
         * toBuilder_2 on DEFAULT_INSTANCE takes its identity branch and returns a fresh, empty
         * Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder_2();
        }
        /**
         * Starts from an empty builder and merges prototype into it; a default prototype leaves
         * the builder empty, because mergeFrom returns early on it.
         */
        public static Builder newBuilder(Payload prototype) {
            return DEFAULT_INSTANCE.toBuilder_2().mergeFrom(prototype);
        }
        /**
         * A default instance gets a plain new Builder; any other message is copied in through
         * mergeFrom, which carries over only its active alternative.
         */
        public final Builder toBuilder_2() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Builds a Builder attached to parent, through the private constructor that takes one.
         */
        @Override
        protected final Builder newBuilderForType(
                GeneratedMessageV3.b parent) {
            return new Builder(parent);
        }

        public static Payload getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same parser instance that the parseFrom overloads and getParserForType use.
         */
        public static aw<Payload> parser() {
            return PARSER;
        }

        @Override
        public final aw<Payload> getParserForType() {
            return PARSER;
        }

        @Override
        public final Payload getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }
}
