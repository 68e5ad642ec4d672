/*
 * Protobuf lite enum for a three-state flag, where wire numbers 0, 1 and 2 map to UNSET, TRUE and
 * FALSE. UNRECOGNIZED carries -1 and has no wire number of its own. The value map, the verifier
 * and valueOf all delegate to forNumber, so changing that switch changes every lookup.
 */
package com.lordavex.who.proto;

import com.google.protobuf.Internal;

public enum TernaryBoolean implements Internal.EnumLite {
    UNSET(0),
    TRUE(1),
    FALSE(2),
    UNRECOGNIZED(-1);
    
    public static final int FALSE_VALUE = 2;
    private static final Internal.EnumLiteMap<TernaryBoolean> internalValueMap = new Internal.EnumLiteMap<TernaryBoolean>() {
        @Override
        public TernaryBoolean findValueByNumber(int number) {
            return TernaryBoolean.forNumber(number);
        }
    };
    public static final int TRUE_VALUE = 1;
    public static final int UNSET_VALUE = 0;
    private final int value;

    private static final class TernaryBooleanVerifier implements Internal.EnumVerifier {
        static final Internal.EnumVerifier INSTANCE = new TernaryBooleanVerifier();

        private TernaryBooleanVerifier() {
        }

        @Override
        public boolean isInRange(int number) {
            // Accepts only 0, 1 and 2; for example, 3 or -1 yields null from forNumber and so
            // false here.
            return TernaryBoolean.forNumber(number) != null;
        }
    }

    @Deprecated
    public static TernaryBoolean valueOf(int value) {
        return forNumber(value);
    }

    public static TernaryBoolean forNumber(int value) {
        switch (value) {
            case 0:
                return UNSET;
            case 1:
                return TRUE;
            case 2:
                return FALSE;
            default:
                // Any other number, including -1, returns null rather than UNRECOGNIZED, so
                // callers must handle null.
                return null;
        }
    }

    public static Internal.EnumLiteMap<TernaryBoolean> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return TernaryBooleanVerifier.INSTANCE;
    }

    private TernaryBoolean(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED's stored -1 is never returned; asking for its number throws instead.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
