package app.device.proto;

/** The field table object that DeviceInfo's schema names. */
public final class DeviceInfoFields {
    public static final DeviceInfoFields INSTANCE = new DeviceInfoFields();

    private DeviceInfoFields() {
    }
}
