/*
 * Holds one named value whose int type code picks the field that stores it; codes 900 to 906 are
 * recognised, and setValue and toString both switch on that code. Fields that a code does not use
 * keep their defaults. Constructors either copy another TypedValue, take a value of a fixed Java
 * type, or route an Object through setValue.
 */
package app.value;

public class TypedValue {
    /**
     * NaN and Integer.MIN_VALUE mark floatValue and intValue as unset; a 901 value built from an
     * int leaves intValue at MIN_VALUE.
     */
    public float floatValue = Float.NaN;
    public int intValue = Integer.MIN_VALUE;
    public String stringValue = null;
    public boolean boolValue;

    public final String name;
    public final int type;

    public TypedValue(TypedValue source) {
        name = source.name;
        type = source.type;
        intValue = source.intValue;
        floatValue = source.floatValue;
        stringValue = source.stringValue;
        boolValue = source.boolValue;
    }

    public TypedValue(String name, int type, String stringValue) {
        this.name = name;
        this.type = type;
        this.stringValue = stringValue;
    }

    public TypedValue(String name, int type, int intValue) {
        this.name = name;
        this.type = type;
        // type 901 keeps the int argument as a float
        if (type == 901) {
            this.floatValue = intValue;
        } else {
            this.intValue = intValue;
        }
    }

    public TypedValue(String name, int type, float floatValue) {
        this.name = name;
        this.type = type;
        this.floatValue = floatValue;
    }

    public TypedValue(String name, int type, boolean boolValue) {
        this.name = name;
        this.type = type;
        this.boolValue = boolValue;
    }

    public TypedValue(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public TypedValue(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        setValue(value);
    }

    /**
     * Takes name and type from source but none of its stored values, so every field that setValue
     * does not touch keeps its default.
     */
    public TypedValue(TypedValue source, Object value) {
        name = source.name;
        type = source.type;
        setValue(value);
    }

    public final void setValue(Object value) {
        // Each cast unboxes the Object. A null Integer, Float or Boolean throws
        // NullPointerException, and a value of another class throws ClassCastException. An unknown
        // type code leaves all fields unchanged.
        switch (type) {
            case 900:
            case 906:
                intValue = (Integer) value;
                break;
            case 901:
                floatValue = (Float) value;
                break;
            case 902:
                intValue = (Integer) value;
                break;
            case 903:
                stringValue = (String) value;
                break;
            case 904:
                boolValue = (Boolean) value;
                break;
            case 905:
                floatValue = (Float) value;
                break;
            default:
                break;
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(name);
        sb.append(':');
        switch (type) {
            case 900:
                sb.append(intValue);
                break;
            case 901:
                sb.append(floatValue);
                break;
            case 902: {
                // Pads to at least eight hex digits, then keeps the last eight: 255 gives
                // "00000000ff", cut to "#000000ff"; -1 gives "00000000ffffffff", cut to
                // "#ffffffff".
                String hex = "00000000" + Integer.toHexString(intValue);
                sb.append("#" + hex.substring(hex.length() - 8));
                break;
            }
            case 903:
                sb.append(stringValue);
                break;
            case 904:
                sb.append(boolValue);
                break;
            case 905:
                sb.append(floatValue);
                break;
            default:
                sb.append("????");
                break;
        }
        return sb.toString();
    }
}
