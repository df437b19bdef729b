/*
 * One static Registry slot shared across the app; it is null until some code assigns it.
 */
package service;

public class ServiceLocator {
    public static Registry registry;
}
