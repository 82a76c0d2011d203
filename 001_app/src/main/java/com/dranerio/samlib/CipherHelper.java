package com.dranerio.samlib;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class CipherHelper {
    protected static String defaultCode = "0000001";
    protected static List entries = new ArrayList();

    private static byte keyByte(int v)
    {
        // placeholder substitution bytes for the digits 0-9
        byte [] key = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        return key[v];
    }

    protected static byte [] generateSeed()
    {
        long currentTimeMillis = System.currentTimeMillis();
        String currentTimeStr = Long.toString(currentTimeMillis);

        int randomInt = new Random().nextInt(1000);
        String randomIntStr = Integer.toString(randomInt);

        String prefix = "";
        if (randomIntStr.length() != 3) {
            for (int i = randomIntStr.length(); i < 3; i++) {
                prefix += "0";
            }
            randomIntStr = prefix + randomIntStr;
        }

        String key = currentTimeStr + randomIntStr;
        return buildKeyBlock(key);

    }

    private static byte[] buildKeyBlock(String key) {
        byte[] keyBlock = key.getBytes();

        keyBlock[12] = keyByte(Integer.parseInt(key.substring(12, 13)));
        keyBlock[14] = keyByte(Integer.parseInt(key.substring(14, 15)));

        keyBlock = swapBytes(keyBlock, 2, 13);
        keyBlock = swapBytes(keyBlock, 4, 11);

        int suffixInt = Integer.parseInt(key.substring(6, 7)) + 3;
        String suffixStr = Integer.toString(suffixInt);
        if (suffixInt > 9) {
            suffixStr = suffixStr.substring(1);
        }
        byte [] suffixStrByte = suffixStr.getBytes();
        keyBlock[6] = suffixStrByte[0];
        return keyBlock;
    }

    protected static byte [] encryptWithKey(byte [] data)
    {
        byte [] rKey = buildKeyBlock("348h5C5q!81^1{5J");
        byte [] blockOut = new byte[16];

        try {
            AesEngine cipher = new AesEngine();
            cipher.setKey(rKey);
            cipher.encryptBlock(data, 0, blockOut);
        } catch(Exception ex) {
        }
        return blockOut;
    }

    private static byte[] swapBytes(byte[] input, int index1, int index2) {
        byte tmpByte;
        tmpByte = input[index1];
        input[index1] = input[index2];
        input[index2] = tmpByte;
        return input;
    }

    protected static byte [] encryptData(byte [] plainText, byte [] lKey)
    {
        byte [] rKey = buildKeyBlock("348h5C5q!81^1{5J");
        byte [] key = lKey.clone();

        key[0] = rKey[1];
        byte[] encryptedData = null;

        try {
            BlockCipher blockCipher = new BlockCipher();
            encryptedData = blockCipher.encrypt(plainText, key);
        } catch(Exception ex) {
            return null;
        }

        return encryptedData;
    }

    protected static byte [] decryptData(byte [] encryptedText, byte [] lKey)
    {
        byte [] rKey = buildKeyBlock("348h5C5q!81^1{5J");
        byte [] key = lKey.clone();
        key[0] = rKey[1];

        byte [] decryptedData = null;

        try {
            BlockCipher blockCipher = new BlockCipher();
            decryptedData = blockCipher.decrypt(encryptedText, key);
        } catch(Exception ex) {
            return null;
        }

        return decryptedData;
    }
}
