/*
 * Sorts reflected fields in ascending order of the seq value in their TaMessageInfo annotation.
 */
package app.payment;

import java.lang.reflect.Field;
import java.util.Comparator;

import kr.quamevan.otp.tz.message.TaMessageInfo;

public final class TaFieldSeqComparator implements Comparator<Field> {

    @Override
    public int compare(Field lhs, Field rhs) {
        // Both fields must carry the annotation, or getAnnotation returns null and this throws;
        // seq 2 against 5 gives -3, so lhs sorts first.
        return lhs.getAnnotation(TaMessageInfo.class).seq()
                - rhs.getAnnotation(TaMessageInfo.class).seq();
    }
}
