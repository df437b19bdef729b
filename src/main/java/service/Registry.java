/*
 * Name-to-object lookup, implemented by ServiceManager; callers must cast the result.
 */
package service;

public interface Registry {
    Object get(String name);
}
