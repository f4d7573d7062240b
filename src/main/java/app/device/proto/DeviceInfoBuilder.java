package app.device.proto;

/** The builder DeviceInfo.dynamicMethod hands out for a new message. */
public final class DeviceInfoBuilder implements ProtoMessageOrBuilder {
    public DeviceInfoBuilder() {
    }
}
