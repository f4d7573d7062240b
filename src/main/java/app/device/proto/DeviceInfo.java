/*
 * Holds a message type whose single shared default instance is registered with the message runtime
 * when the class loads. The runtime then calls dynamicMethod with an operation code to obtain new
 * instances, builders, schema info or that default.
 */
package app.device.proto;

public final class DeviceInfo extends ProtoMessage<DeviceInfo, DeviceInfoBuilder> implements ProtoMessageOrBuilder {

    private static final DeviceInfo DEFAULT_INSTANCE = new DeviceInfo();
    private int bitField;
    private int value;

    static {
        // Registration runs in the static initializer, so the default exists before any caller can
        // request it.
        registerDefaultInstance(DeviceInfo.class, DEFAULT_INSTANCE);
    }

    public static DeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the 1-based operation code supplied by the message runtime.
    @Override
    public final Object dynamicMethod(int method, Object arg1, Object arg2) {
        // Shifting makes the codes zero-based: for example, code 3 becomes case 2 and returns the
        // schema info built on DeviceInfoFields.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", DeviceInfoFields.INSTANCE});
            case 3:
                return new DeviceInfo();
            case 4:
                return new DeviceInfoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
