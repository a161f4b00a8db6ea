/*
 * Builds the protobuf file descriptor for the signal messages and keeps one message descriptor and
 * one field accessor table for each of its nine message types. A static initializer hands
 * serialized descriptor data to protobuf's internalBuildGeneratedFileFrom with no dependencies,
 * and the builder's assigner callback stores the resulting root before any per-message lookup
 * runs. Each message descriptor is then taken by its position in the file's message list, 0
 * through 8, and paired with an accessor table naming that message's fields and oneofs in order.
 * getDescriptor exposes the root, and the extension registration methods add nothing.
 */
package com.pelrivik.corsairsdk;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class Signal {
  /**
   * Only static state lives here, so the class is never instantiated.
   */
  private Signal() {}
  
  /**
   * Not final because the assigner callback assigns it, not the static block directly; it stays
   * null until the build call below returns.
   */
  private static Descriptors.FileDescriptor descriptor;
  private static final Descriptors.Descriptor internal_static_signal_Payload_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_Payload_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_Request_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_Request_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_Response_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_Response_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_AuthRequest_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_AuthRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_TokenInfo_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_TokenInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_CandidateRequest_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_CandidateRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_ConfInvPara_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_ConfInvPara_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_ConfChangePara_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_ConfChangePara_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_signal_ConfJoinPara_descriptor;
  private static final GeneratedMessageV3.FieldAccessorTable internal_static_signal_ConfJoinPara_fieldAccessorTable;
  
  /**
   * Adds nothing to the registry, so both overloads leave any registry unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistryLite registry) {}
  
  public static void registerAllExtensions(ExtensionRegistry registry) {
    // The cast selects the Lite overload; without it overload resolution would pick this same
    // method again and recurse without end.
    registerAllExtensions((ExtensionRegistryLite)registry);
  }
  
  static {
    // The builder joins these chunks in array order and parses the result as the file's
    // descriptor.
    String[] descriptorData = { "",
        "",
        "",
        ""
    };
    // The builder calls this with the finished root; returning null means no extension registry is
    // needed to reparse the descriptor.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        @Override
        public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
          Signal.descriptor = root;
          return null;
        }
      };
    // This call must come before the lookups below, since getDescriptor returns null until the
    // assigner has run.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    // The index must match the message's position in the file, so reordering messages in the
    // descriptor data would pair names with the wrong tables.
    internal_static_signal_Payload_descriptor = getDescriptor().getMessageTypes().get(0);
    // Protobuf later matches these camel-case names to generated accessor methods, so the array
    // must list the message's fields and oneofs in declaration order, three entries here for
    // Payload.
    internal_static_signal_Payload_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_Payload_descriptor, new String[] { "Req", "Res", "Payload" });
    
    internal_static_signal_Request_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_signal_Request_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_Request_descriptor, new String[] { "Seq", "Method", "From", "", "Callid", "", "Auth", "ConfMember", "Expire", "TokenInfo", "", "Cand", "ConfInv", "", "VideoOpen", "ConfMute", "ConfJoin", "AudioOpen", "Param" });
    
    internal_static_signal_Response_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_signal_Response_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_Response_descriptor, new String[] { "Seq", "Code", "Reason", "From", "", "Callid", "", "Nonce", "TokenInfo" });
    
    internal_static_signal_AuthRequest_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_signal_AuthRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_AuthRequest_descriptor, new String[] { "User", "Nonce", "Auth", "SimpleAuth" });
    
    internal_static_signal_TokenInfo_descriptor = getDescriptor().getMessageTypes().get(4);
    internal_static_signal_TokenInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_TokenInfo_descriptor, new String[] { "Token", "Expire" });
    
    internal_static_signal_CandidateRequest_descriptor = getDescriptor().getMessageTypes().get(5);
    internal_static_signal_CandidateRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_CandidateRequest_descriptor, new String[] { "", "", "" });
    
    internal_static_signal_ConfInvPara_descriptor = getDescriptor().getMessageTypes().get(6);
    internal_static_signal_ConfInvPara_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_ConfInvPara_descriptor, new String[] { "", "", "" });
    
    internal_static_signal_ConfChangePara_descriptor = getDescriptor().getMessageTypes().get(7);
    // Seven names, one per field or oneof of ConfChangePara, in the same declaration order the
    // table relies on.
    internal_static_signal_ConfChangePara_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_ConfChangePara_descriptor, new String[] { "Join", "Leave", "VideoOpen", "VideoClose", "Offline", "AudioOpen", "AudioClose" });
    
    internal_static_signal_ConfJoinPara_descriptor = getDescriptor().getMessageTypes().get(8);
    // Last of the nine lookups; index 8 implies the file declares at least nine message types, or
    // get would throw during class initialization.
    internal_static_signal_ConfJoinPara_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_signal_ConfJoinPara_descriptor, new String[] { "Addr", "Port", "Mute" });
  }
  
  /**
   * Returns the root stored by the assigner during static initialization; every accessor table
   * above reads it through this method.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
