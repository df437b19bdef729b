// Stand-in for the TV-casting library's cast.entity.IResponse (not served).
package cast.entity;

/** The answer of a cast command. */
public interface IResponse<T> {
    T getResponse();
}
