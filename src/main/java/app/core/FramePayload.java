package app.core;

/**
 * A decoded message that carries data read from the box (as opposed to a bare answer).
 */
public interface FramePayload extends CommandResponse {
}
