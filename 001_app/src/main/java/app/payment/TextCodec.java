/*
 * Shared registry of string transforms and decoders, each selected by index. initialize() builds
 * both lists once, on first use, and shuffles them with a Random seeded from the static seed, so
 * the same seed always gives the same index mapping. decode and transformInterned wrap the lookup
 * methods and intern their results. Any exception during lookup or transformation yields an empty
 * string.
 */
package app.payment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class TextCodec {
    /**
     * Read only by the first initialize() call, so calling setSeed afterwards does not reorder the
     * lists.
     */
    private static int seed = 110;
    private static boolean needsInit = true;
    private static ArrayList<Transform> transforms;
    private static ArrayList<Decoder> decoders;

    private static synchronized void initialize() {
        if (needsInit) {
            // The flag is flipped first and the method is synchronized, so concurrent first calls
            // build the lists only once.
            needsInit = !needsInit;
            transforms = new ArrayList<Transform>(7);
            decoders = new ArrayList<Decoder>(4);
            transforms.add(new PlainTransform());
            transforms.add(new SwapTransform());
            transforms.add(new OffsetTransform());
            transforms.add(new DismissibleTransformBase());
            transforms.add(new ShiftTransform());
            transforms.add(new ReverseTransform());
            decoders.add(new CharDecoder());
            decoders.add(new StringDecoder());
            decoders.add(new ReverseDecoder());
            decoders.add(new ShiftDecoder());
            // Deterministic order derived from the seed
            Collections.shuffle(transforms, new Random(seed));
            Collections.shuffle(decoders, new Random(seed));
        }
    }

    public static void setSeed(int seedIn) {
        // Values outside 0..128 fall back to 0. For example, 200 becomes 0, while 128 is kept.
        seed = (seedIn > 128 || seedIn < 0) ? 0 : seedIn;
    }

    public static String decode(String string, char firstOffset, char secondOffset, char decoderIndex) {
        return TextCodec.decodeUsingDecoder(string, firstOffset, secondOffset, decoderIndex).intern();
    }


    public static String decodeUsingDecoder(String string, char firstOffset, char secondOffset, char decoderIndex) {
        String Hello;
        TextCodec.initialize();
        try {
            // decoderIndex is a char used as a list index. Four decoders are registered, so an
            // index of 4 or more throws and ends in the empty-string fallback.
            Hello = decoders.get(decoderIndex).transform(string, new Character(firstOffset), new Character(secondOffset));
        } catch (Exception exception) {
            Hello = new String("");
        }
        return Hello;
    }

    public static String transformInterned(String string, char charOffset, char transformIndex) {
        return TextCodec.applyTransform(string, charOffset, transformIndex).intern();
    }

    public static String applyTransform(String string, char charOffset, char transformIndex) {
        initialize();
        String returnString;
        try {
            // Six transforms are registered, so a transformIndex of 6 or more throws and is caught
            // below.
            returnString = transforms.get(transformIndex).transform(string, new Character(charOffset));
        } catch (Exception e) {
            returnString = new String("");
        }
        return returnString;
    }
}
