package kr.quamevan.otp.tz.message;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.payment.TaFieldSeqComparator;
import app.text.StringDecoder;

/**
 * Reflection helpers for the TEE request and response messages used in this TEE communications framework.
 *
 */
public class TaMessageParser
{
    private static Map<Class<? extends TaMessage>, Field[]> annotatedFieldCache;
    private static Comparator<Field> fieldComparator;

    static
    {
        annotatedFieldCache = new HashMap<Class<? extends TaMessage>, Field[]>();
        fieldComparator = new TaFieldSeqComparator();
    }
    
    public static boolean getEncrypt(Field field)
    {
        return field.getAnnotation(TaMessageInfo.class).encrypt();
    }

    /**
     * loops through all the fields of a given class, and returns the annotated field, if any, that matches the id given.
     * 
     * @param type the class to search the fields of
     * @param id the id to search for on the annotated fields
     * @return the annotated field found, or null if none is found
     */
    public static Field getFieldById(Class<? extends TaMessage> type, int id)
    {
        Field[] fields = getFields(type);
        for (Field field : fields) {
            TaMessageInfo info = field.getAnnotation(TaMessageInfo.class);
            if (info.id() == id)
                return field;
        }
        return null;
    }

    /**
     * given a reference to an annotated field, this method returns the id of the field.
     * 
     * @param field the annotated field
     */
    public static int getFieldId(Field field)
    {
        TaMessageInfo info = field.getAnnotation(TaMessageInfo.class);
        return info.id();
    }

    /**
     * extracts the value of the field on the given object
     * 
     * @param obj the object to extract the value of the field on
     * @param field the field to extract the value of
     * @return the value of the field
     */
    public static TaMessage getFieldValue(TaMessage obj, Field field)
    {
        try {
            field.setAccessible(true);
            return (TaMessage) field.get(obj);
        }
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * given a TA request or response class returns the fields in it that have the annotation @{@link TaMessageInfo}
     * 
     * @param type the class TEE request or response class that is being annotated
     * @return an array object of all fields in them that have the @{@link TaMessageInfo} annotation
     */
    public static Field[] getFields(Class<? extends TaMessage> type)
    {
        Field[] cached = annotatedFieldCache.get(type);
        if (cached != null) {
            return cached;
        }
        List<Field> retval = new ArrayList<Field>();
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(TaMessageInfo.class)) {
                retval.add(field);
            }
        }
        Collections.sort(retval, fieldComparator);
        Field[] fields = retval.toArray(new Field[retval.size()]);
        annotatedFieldCache.put(type, fields);
        return fields;
    }

    /**
     * Calculates the number of bytes needed to serialize the object: four fixed bytes plus the length of all the values of the
     * @{@link TaMessageInfo} annotated fields whose values are set on the object. A Boolean field only counts when it is true.
     * 
     * @param obj the object whose length needs to be calculated
     * @return the number of bytes needed to write out all of the fields whose values are set on this object.
     */
    public static int getSerializationLength(TaMessage obj)
    {
        int length = 4;
        for (Field field : getFields(obj.getClass())) {
            field.setAccessible(true);
            Class<?> type = field.getType();
            try {
                Object value = field.get(obj);
                if (value != null) // if the value is set, then we must write this field into the output stream
                {
                    // per-field overhead: the field name length plus five bytes
                    int headerLength = field.getName().length() - 1 + 1 + 4 + 1;
                    if (type == Boolean.class) {
                        if ((Boolean) value)
                            length += headerLength + 1;
                    }
                    else if (type == Short.class) {
                        length += headerLength + 2;
                    }
                    else if (type == Integer.class) {
                        length += headerLength + 4;
                    }
                    else if (type == Long.class) {
                        length += headerLength + 8;
                    }
                    else if (type == byte[].class) {
                        length += ((byte[]) value).length + headerLength;
                    }
                    else if (type == String.class) {
                        length += ((String) value).length() + 1 + headerLength;
                    }
                    else {
                        throw new RuntimeException(StringDecoder.decodeWithThreeKeys("", '\u00af', '9', '\u0003') + type);
                    }
                }
            }
            catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return length;
    }
    
    public static TaMessage getTciStaticFieldValue(Field field)
    {
        return getFieldValue(null, field);
    }
}
