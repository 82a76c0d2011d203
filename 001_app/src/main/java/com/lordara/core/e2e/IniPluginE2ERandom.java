package com.lordara.core.e2e;

/**
 * 의사 난수 생성 클래스.
 *
 * <p>
 * Permutation Table 을 만들기 위해 필요하다.
 */
public class IniPluginE2ERandom {
    private long modulus = 4054409299L;

    private long state;

    /**
     * The default constructor.
     */
    public IniPluginE2ERandom() {

    }

    /**
     * Initialise a random seed with a given value.
     *
     * @param seed the seed value
     */
    public void init(long seed) {
        state = (modulus + 1) ^ seed;
    }

    /**
     * 랜덤값을 생성.
     *
     * @return a non-negative pseudorandom int.
     */
    public int next() {
        state = (state + 1) * (state + 1) + 65537;
        state &= 0x7FFFFFFFFFFFFFFFL;
        state %= modulus;
        state &= 0x7FFFFFFF;

        return (int)state;
    }
}
