// Stand-in for the TV-casting library's cast.entity.IDevice (not served).
package cast.entity;

public interface IDevice<T> {
    T getDevice();
}
