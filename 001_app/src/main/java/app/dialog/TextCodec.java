package app.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Декодирует строки: выбирает преобразователь из таблицы по индексу и применяет его к строке.
 * Таблицы создаются при первом обращении и перемешиваются с фиксированным зерном.
 */
public class TextCodec {

    private static ArrayList<BaseDecoder> lookups;
    private static ArrayList<BaseCipher> transforms;
    // зерно для перемешивания таблиц
    private static int limit;
    // true, пока таблицы ещё не созданы
    private static boolean initialized;
    // Поля состояния меняются служебными проверками и на результат декодирования не влияют.
    public static int seedOne = 1;
    public static int modulus = 2;
    public static int state;
    public static int target;

    static {
        state = 88;
        // With modulus 2 and seedOne 1, (36 + 1) * 36 = 1332 is even, so the result 0 equals
        // target's default 0 and this block is skipped. The same holds for (88 + 1) * 88 below, so
        // the static block normally ends with state 88 and target 0.
        if ((thirtySix() + seedOne) * thirtySix() % modulus != target) {
            if (state * (seedOne + state) % modulus != 0) {
                state = 71;
                target = thirtySix();
            }
            state = 26;
            target = 18;
        }
        if ((state + seedOne) * state % modulus != target) {
            if ((state + seedOne) * state % modulus != target) {
                state = 64;
                target = thirtySix();
            }
            state = thirtySix();
            target = thirtySix();
        }
        // This seed is used only by the first initTables call. After that call the tables are not
        // shuffled again, so a later limit change has no effect on them.
        limit = 87;
        initialized = true;
    }

    public TextCodec() {
        int initial = state;
        if ((state + seedOne) * state % modulus != zero()) {
            state = 89;
            seedOne = thirtySix();
        }
        int product = initial * (seedOne + initial);
        int current = state;
        if (current * (one() + current) % modulus != 0) {
            state = 36;
            seedOne = 29;
        }
        if (product % modulus != 0) {
            state = thirtySix();
            seedOne = 24;
        }
        int check = (thirtySix() + seedOne) * thirtySix() % modulus;
        int expected = zero();
        current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = thirtySix();
            seedOne = thirtySix();
        }
        if (check == expected) {
            return;
        }
        state = 35;
        seedOne = thirtySix();
    }

    /**
     * Adds the entries in a fixed order and then shuffles each list with a new Random(limit). The
     * same seed gives the same permutation on every run, so a caller's index keeps pointing at the
     * same class only while the seed and the add order stay unchanged. Adding, removing or moving
     * an add changes what every existing index selects.
     */
    private static void initTables() {
        if ((state + one()) * state % modulus != target) {
            state = thirtySix();
            target = thirtySix();
        }
        ArrayList<BaseDecoder> list = new ArrayList<>(7);
        int current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = thirtySix();
            target = thirtySix();
        }
        lookups = list;
        transforms = new ArrayList<>(4);
        lookups.add(new CharShiftDecoder());
        lookups.add(new SwapTransform());
        lookups.add(new ReverseTransform());
        lookups.add(new CharShifter());
        lookups.add(new CharMixer());
        lookups.add(new PadTransform());
        lookups.add(new XorCodec());
        current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = thirtySix();
            target = thirtySix();
        }
        transforms.add(new CaseStep());
        transforms.add(new CharShiftCipher());
        transforms.add(new RotateTransform());
        current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = 17;
            seedOne = 9;
        }
        transforms.add(new ShuffleStep());
        Collections.shuffle(lookups, new Random(limit));
        Collections.shuffle(transforms, new Random(limit));
    }

    /**
     * Interning makes equal results share one instance, and that includes the empty string
     * returned on failure.
     */
    public static String replaceCharsInterned(String input, char first, char second) {
        int current = state;
        if (current * (seedOne + current) % two() != 0) {
            state = 41;
            target = thirtySix();
        }
        String result = replaceWithLookup(input, first, second).intern();
        if ((thirtySix() + seedOne) * thirtySix() % modulus != target) {
            state = thirtySix();
            target = 32;
        }
        return result;
    }

    /**
     * mode picks the decoder by its char code, so only 0 to 6 hit an entry. Any other value, or
     * any exception thrown by decode, gives an empty string, and the caller cannot tell that apart
     * from a real empty result.
     */
    public static String replaceWithLookup(String input, char id, char mode) {
        // The tables are built on the first call only. Clearing the flag makes later calls reuse
        // them.
        if (initialized) {
            initTables();
            initialized = false;
        }
        ArrayList<BaseDecoder> table = lookups;
        if ((state + seedOne) * state % modulus != target) {
            state = thirtySix();
            target = thirtySix();
        }
        fallback:
        {
            BaseDecoder dec;
            try {
                dec = table.get(mode);
            } catch (Exception e) {
                break fallback;
            }
            if ((state + seedOne) * state % modulus != target) {
                state = thirtySix();
                target = 95;
            }
            try {
                return dec.decode(input, new Character(id));
            } catch (Exception e) {
                break fallback;
            }
        }
        // при ошибке возвращается пустая строка
        int current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = 65;
            target = thirtySix();
        }
        if ((state + seedOne) * state % modulus != target) {
            state = thirtySix();
            target = 31;
        }
        // new String gives a distinct object rather than the literal, so an == comparison fails
        // unless the value is interned.
        String result = new String("");
        if ((state + seedOne) * state % modulus != target) {
            state = 81;
            target = 98;
        }
        return result;
    }

    /**
     * Always returns the interned applyTransforms result. The branches after that call only change
     * the state fields.
     */
    public static String replaceChars(String input, char id, char mode, char transformId) {
        String result = applyTransforms(input, id, mode, transformId).intern();
        int previous = state;
        if ((state + seedOne) * state % modulus != target) {
            state = 82;
            target = thirtySix();
        }
        if (previous * (seedOne + previous) % modulus == 0) {
            return result;
        }
        state = 24;
        int saved = thirtySix();
        int current = state;
        int check = current * (seedOne + current) % modulus;
        int constant = thirtySix();
        if (constant * (seedOne + constant) % modulus != 0) {
            state = 46;
            target = 9;
        }
        if (check != 0) {
            state = thirtySix();
            target = 13;
            if ((state + seedOne) * state % modulus != target) {
                state = thirtySix();
                target = thirtySix();
            }
        }
        target = saved;
        return result;
    }

    /**
     * chainIndex selects one of the four transforms (0 to 3). Out-of-range indexes and decode
     * exceptions fall through to an empty string.
     */
    public static String applyTransforms(String original, char id, char mode, char chainIndex) {
        if (initialized) {
            initTables();
            initialized = false;
            int current = state;
            if (current * (seedOne + current) % two() != 0) {
                state = thirtySix();
                target = 85;
            }
        }
        fallback:
        {
            BaseCipher chain;
            try {
                chain = transforms.get(chainIndex);
            } catch (Exception e) {
                break fallback;
            }
            if ((state + seedOne) * state % modulus != target) {
                state = thirtySix();
                target = thirtySix();
            }
            try {
                return chain.decode(original, new Character(id), new Character(mode));
            } catch (Exception e) {
                break fallback;
            }
        }
        // при ошибке возвращается пустая строка
        if ((state + seedOne) * state % modulus != target) {
            state = thirtySix();
            target = 82;
        }
        int current = state;
        if (current * (one() + current) % modulus != 0) {
            state = thirtySix();
            target = 11;
            current = state;
            if (current * (seedOne + current) % modulus != 0) {
                state = 72;
                target = 59;
            }
        }
        return new String("");
    }

    /**
     * Affects the table order only when called before the first decode. For example, setLimit(200)
     * and setLimit(-5) both store 0, while 128 is stored unchanged.
     */
    public static void setLimit(int val) {
        int current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = thirtySix();
            seedOne = 37;
        }
        int constant = thirtySix();
        if (constant * (seedOne + constant) % two() != 0) {
            state = thirtySix();
            seedOne = 16;
        }
        // значения вне диапазона 0..128 заменяются нулём
        if (val <= 128) {
            if (val < 0) {
                current = state;
                if (current * (seedOne + current) % modulus != 0) {
                    current = state;
                    if (current * (seedOne + current) % modulus != 0) {
                        state = 17;
                        seedOne = 30;
                    }
                    state = 44;
                    seedOne = 60;
                }
                val = 0;
            }
        } else {
            val = 0;
        }
        current = state;
        if (current * (seedOne + current) % modulus != 0) {
            state = thirtySix();
            seedOne = 12;
        }
        limit = val;
    }

    public static int one() {
        return 1;
    }

    public static int thirtySix() {
        return 36;
    }

    public static int two() {
        return 2;
    }

    public static int zero() {
        return 0;
    }
}
