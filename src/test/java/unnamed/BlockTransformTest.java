/*
 * Checks BlockTransform classes that change the public long fields of a zzca state object in
 * place. seeded fills every field from a fixed seed, and copy XORs every field with one mask. run
 * builds a transform over a state and calls transform on it. Each test compares one or two output
 * fields with a formula over the inputs, then calls checkLanes. checkLanes shows that the output
 * is the same on a second run and that flipping one bit position in all inputs changes the outputs
 * only at that bit position.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.zzca;
import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;
import org.junit.Test;

public class BlockTransformTest {
	/**
	 * Every public field is assumed to be a long; setLong and getLong below need that.
	 */
	private static final Field[] FIELDS = zzca.class.getFields();

	/**
	 * A fixed seed gives the same values on every run, so the expected values are repeatable.
	 */
	private static zzca seeded(long seed) throws Exception {
		zzca s = new zzca();
		Random random = new Random(seed);
		for (Field f : FIELDS) {
			// Fields are filled in the order getFields returns them; the checks do not depend on
			// which field gets which value.
			f.setLong(s, random.nextLong());
		}
		return s;
	}

	private static zzca copy(zzca from, long flip) throws Exception {
		zzca s = new zzca();
		for (Field f : FIELDS) {
			// With flip 0 this is a plain copy; with a one-bit mask it flips that bit in every
			// field.
			f.setLong(s, f.getLong(from) ^ flip);
		}
		return s;
	}

	private static zzca run(Function<zzca, BlockTransform> make, zzca s) {
		// Both arguments to transform are null; only the state given to the constructor is read
		// and written.
		make.apply(s).transform(null, null);
		return s;
	}

	/** Same input gives the same output, and each bit lane depends only on its own inputs. */
	private static void checkLanes(Function<zzca, BlockTransform> make) throws Exception {
		zzca in = seeded(7);
		zzca out = run(make, copy(in, 0));
		zzca again = run(make, copy(in, 0));
		// Covers both ends of the long, a middle bit and both sides of the 32-bit boundary.
		for (int bit : new int[] {0, 13, 31, 32, 63}) {
			long mask = 1L << bit;
			zzca flipped = run(make, copy(in, mask));
			for (Field f : FIELDS) {
				assertEquals(f.getName(), f.getLong(out), f.getLong(again));
				// XOR of the two outputs keeps only the bits that changed; after masking out the
				// flipped bit, the result must be 0. For bit 13 the mask is 0x2000, so only bit 13
				// may differ.
				assertEquals(f.getName(), 0L, (f.getLong(out) ^ f.getLong(flipped)) & ~mask);
			}
		}
	}

	@Test
	public void bitsliceTransform2() throws Exception {
		zzca i = seeded(1);
		zzca o = run(s -> new BitsliceTransform2(s, new ConstructorMarker()), copy(i, 0));
		// The expected values are built with the same AND, OR, XOR and NOT steps on the input
		// fields, so each output bit depends only on the input bits at the same position.
		assertEquals(i.bL ^ (i.k & (i.bW ^ ((i.aQ ^ (i.c | i.bk)) | i.I) ^ i.aS)) ^ i.R, o.R);
		checkLanes(s -> new BitsliceTransform2(s, new ConstructorMarker()));
	}

	@Test
	public void bitslicedCipher() throws Exception {
		zzca i = seeded(2);
		zzca o = run(s -> new BitslicedCipher(s, new AccessTag()), copy(i, 0));
		assertEquals(i.bq ^ i.ce ^ i.z ^ i.bS, o.bS);
		assertEquals(i.ca ^ ((i.b ^ (i.r | i.b)) & i.z), o.bf);
		checkLanes(s -> new BitslicedCipher(s, new AccessTag()));
	}

	@Test
	public void bitslicedRound() throws Exception {
		zzca i = seeded(3);
		zzca o = run(s -> new BitslicedRound(s, new AccessTag()), copy(i, 0));
		// x is an intermediate value shared by both expected outputs.
		long x = i.bZ ^ (i.bn & ~i.I) ^ i.bC ^ i.af;
		assertEquals(x ^ i.P, o.ao);
		assertEquals(i.H & i.P & ~x, o.aW);
		checkLanes(s -> new BitslicedRound(s, new AccessTag()));
	}

	@Test
	public void cipherTransform() throws Exception {
		zzca i = seeded(4);
		zzca o = run(s -> new CipherTransform(s, new AccessTag()), copy(i, 0));
		// x is built here in the same way and feeds both aR and aN.
		long x = i.bs ^ i.by ^ i.aX ^ i.aE ^ i.f;
		assertEquals(x & ~i.bY, o.aR);
		assertEquals(i.H & ~(i.bY ^ x), o.aN);
		checkLanes(s -> new CipherTransform(s, new AccessTag()));
	}
}
