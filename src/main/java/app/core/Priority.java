/*
 * Four priority levels, declared from IMMEDIATE down to LOW.
 */
package app.core;

/**
 * Priority levels.
 *
 */
public enum Priority {
    IMMEDIATE,

    HIGH,

    NORMAL,

    LOW
}
