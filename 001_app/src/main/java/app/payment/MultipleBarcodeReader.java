package app.payment;

import java.util.Hashtable;

/**
 * 다중의 바코드 Reader
 */
public interface MultipleBarcodeReader {

    /**
     * @throws ReaderException any error which occurred during processing
     */
    Result2[] decodeMultiple(BinaryBitmap image, Hashtable hints)
        throws ReaderException;
    /**
     * @throws ReaderException any error which occurred during processing
     */
    Result2[] decodeMultiple(BinaryBitmap image)
        throws ReaderException;
    
}
