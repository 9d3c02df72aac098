/*
 * Decodes a status characteristic's raw bytes into immutable fields: lock, door, APC and charging
 * flags, a state code, trip distance, autonomy, speed and voltage. The no-argument constructor
 * gives a cleared placeholder with UNKNOWN state, which BluetoothMgr publishes while not linked.
 * equals and hashCode cover all nine fields, so the distinctUntilChanged filter in BluetoothMgr
 * drops repeated identical readings.
 */
package com.melrivio.carshare.ble.model;

import com.melrivio.carshare.ble.utils.CommonUtil;

import java.util.Arrays;
import java.util.Objects;

public class VlgVuboxStatus  {

    /**
     * The AppState of the vubox
     */
    public enum VuboxStatusEnum {
        STATE_INITIALIZE((byte) 0x00),
        STATE_WAITING_ORDER((byte) 0x01),
        STATE_AUTHENTICATION((byte) 0x02),
        STATE_WAITING_CLIENT((byte) 0x03),
        STATE_TRIP_PREPARE((byte) 0x04),
        STATE_TRIP_EXECUTE((byte) 0x05),
        STATE_TRIP_FINALIZE((byte) 0x06),
        STATE_WAITING_CLIENT_AFTER_PAUSE((byte) 0x09),
        STATE_OPEN_POST_BOOK((byte) 0x0C),
        STATE_UPLOAD_TRIP((byte) 0x10),
        UNKNOWN((byte) 0xFF);

        public byte id;

        VuboxStatusEnum(byte id) {
            this.id = id;
        }

        /**
         * Scans values() in order and returns the first state whose id matches, or UNKNOWN
         * otherwise; e.g. 0x07 is not listed and yields UNKNOWN.
         */
        public static VuboxStatusEnum getById(byte id){
            for ( VuboxStatusEnum state : VuboxStatusEnum.values()){
                if( state.getId() == id )return state;
            }
            return VuboxStatusEnum.UNKNOWN;
        }

        public byte getId() {
            return id;
        }
    }
    public final boolean locked;
    public final boolean closed;
    public final boolean apcOn;
    public final VuboxStatusEnum status;
    public final int distOfTrip;
    public final boolean charging;
    public final int autonomy;
    public final int speed;
    public final int networkVoltage;

    /**
     * The array needs at least seven bytes, or an ArrayIndexOutOfBoundsException is thrown. In
     * byte 0, bit 7 is locked, bit 6 closed, bit 5 apcOn, and the low five bits are the state;
     * e.g. 0xC5 gives locked, closed, APC off, state 0x05 STATE_TRIP_EXECUTE.
     */
    public VlgVuboxStatus(byte[] characteristicData) {
        this.locked = (byte)(characteristicData[0] & 0x80) != 0;
        this.closed = (byte)(characteristicData[0] & 0x40) != 0;
        this.apcOn = (byte)(characteristicData[0] & 0x20) != 0;
        this.status = VuboxStatusEnum.getById((byte)(characteristicData[0] & 0x1F));
        // copyOfRange excludes its end index, so only bytes 1 and 2 are passed on.
        this.distOfTrip = CommonUtil.fromTwoByteArray(Arrays.copyOfRange(characteristicData, 1, 3));
        // In byte 3, bit 7 is charging. Only its low four bits are passed with byte 4 to build
        // autonomy, so bits 4 to 6 are dropped.
        this.charging = (byte)(characteristicData[3] & 0x80) != 0;
        this.autonomy = CommonUtil.fromTwoByteArray(
                new byte[]{
                (byte) (characteristicData[3] & 0x0F),
                characteristicData[4]
                });
        // The raw byte is sign-extended into the int, so 0xFF reads as -1 rather than 255.
        this.speed = characteristicData[5];
        this.networkVoltage = characteristicData[6];
    }

    public VlgVuboxStatus(){
        this.locked = false;
        this.closed = false;
        this.apcOn = false;
        this.status = VuboxStatusEnum.UNKNOWN;
        this.distOfTrip = 0;
        this.charging = false;
        this.autonomy = 0;
        this.speed = 0;
        this.networkVoltage = 0;
    }

    /**
     * Returns "null" for null, and indents any embedded line breaks by four spaces so multi-line
     * values stay inside toString's block.
     */
    public final String formatValue(Object value) {
        if (value == null) return "null";
        return value.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || VlgVuboxStatus.class != obj.getClass()) {
            return false;
        }

        VlgVuboxStatus that = (VlgVuboxStatus) obj;
        // The negated chain of OR terms is true only when all nine fields are equal.
        // Objects.equals autoboxes the primitive fields before comparing them.
        return !(!Objects.equals(locked, that.locked)
                || !Objects.equals(closed, that.closed)
                || !Objects.equals(this.apcOn, that.apcOn)
                || !Objects.equals(this.status, that.status)
                || !Objects.equals(this.distOfTrip, that.distOfTrip)
                || !Objects.equals(this.charging, that.charging)
                || !Objects.equals(this.autonomy, that.autonomy)
                || !Objects.equals(this.speed, that.speed)
                || !Objects.equals(this.networkVoltage, that.networkVoltage));
    }

    public int getAutonomy() {
        return autonomy;
    }

    public int getDistOfTrip() {
        return distOfTrip;
    }

    public int getNetworkVoltage() {
        return networkVoltage;
    }

    public int getSpeed() {
        return speed;
    }

    public VuboxStatusEnum getStatus() {
        return status;
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal statuses give equal hash
        // codes.
        return Objects.hash(
                locked,
                closed,
                apcOn,
                status,
                distOfTrip,
                charging,
                autonomy,
                speed,
                networkVoltage
        );
    }

    public boolean isApcOn() {
        return apcOn;
    }

    public boolean isCharging() {
        return charging;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public String toString() {
        // Prints one field per line inside braces, and shows the state by its enum name.
        StringBuilder sb = new StringBuilder();
        sb.append("Vubox Status : {").append("\n");
        sb.append("    isLocked : ").append(formatValue(locked)).append("\n");
        sb.append("    isClosed : ").append(formatValue(closed)).append("\n");
        sb.append("    isApcOn :  ").append(formatValue(apcOn)).append("\n");
        sb.append("    status : ").append(formatValue(status.name())).append("\n");
        sb.append("    distOfTrip : ").append(formatValue(distOfTrip)).append("\n");
        sb.append("    isCharging : ").append(formatValue(charging)).append("\n");
        sb.append("    autonomy : ").append(formatValue(autonomy)).append("\n");
        sb.append("    speed : ").append(formatValue(speed)).append("\n");
        sb.append("    networkVoltage : ").append(formatValue(networkVoltage)).append("\n");
        sb.append("}");
        return sb.toString();
    }
}
