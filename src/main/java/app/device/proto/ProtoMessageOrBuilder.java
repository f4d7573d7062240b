package app.device.proto;

/** What a message and its builder share. */
public interface ProtoMessageOrBuilder {
}
