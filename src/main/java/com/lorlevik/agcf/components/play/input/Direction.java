package com.lorlevik.agcf.components.play.input;

public enum Direction {
    
    /**
     * Values do not follow declaration order: fromValue maps 0 to TOP, 1 to BOTTOM, 2 to LEFT and
     * 3 to RIGHT.
     */
    TOP(0),
    RIGHT(3),
    BOTTOM(1),
    LEFT(2);

    private final int value;

    private Direction(int value) {
        this.value = value;
    }
    
    /**
     * Slow. Use with caution.
    * Gets the Direction enum constant that corresponds to the given value.
    * @param value the value of the desired Direction.
     * @return the direction, or null if none matches.
     */
    public static Direction fromValue(int value) {
        for (Direction val : Direction.values()) {
            if (val.getValue() == value) {
                return val;
            }
        }
        return null;
    }
    
    public final int getValue() {
        return value;
    }
}
