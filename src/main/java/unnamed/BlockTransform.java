/*
 * Transforms one input byte block into an output array supplied by the caller.
 */
package unnamed;

public interface BlockTransform {
	void transform(byte[] input, byte[] output);
}
