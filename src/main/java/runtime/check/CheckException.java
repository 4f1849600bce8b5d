/*
 * An unchecked failure of a runtime check.
 */
package runtime.check;

public class CheckException extends RuntimeException {
}
