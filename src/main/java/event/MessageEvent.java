/*
 * An empty type with no fields or methods, so an instance carries only its class.
 */
package event;

public class MessageEvent {
}
