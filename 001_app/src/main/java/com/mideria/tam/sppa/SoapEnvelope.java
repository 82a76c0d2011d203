package com.mideria.tam.sppa;

import java.lang.reflect.Field;

/**
 * The SOAP envelope of one SPPA web service call: setRequest puts the request object in the body,
 * and after the call body holds the answer; convert copies an answer object's values into the
 * fields of the same names of a response class.
 */
final class SoapEnvelope extends a.a.a.l
{
  void setRequest(final Object request)
  {
    this.a = request;
  }

  Object convert(final Object value, final Class type) throws Exception
  {
    if (value instanceof a.a.a.j)
    {
      final a.a.a.j soapObject = (a.a.a.j) value;
      final Object result = type.newInstance();
      for (final Field field : type.getFields())
      {
        if (soapObject.b(field.getName()))
        {
          final Object property = soapObject.a(field.getName());
          field.set(result, property == null ? null : property.toString());
        }
      }
      return result;
    }
    return value == null ? null : value.toString();
  }
}
