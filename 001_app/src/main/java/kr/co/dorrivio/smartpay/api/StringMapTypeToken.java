/*
 * Gson TypeToken that captures Map<String, String> so JSON can be parsed into a string-keyed map.
 */
package kr.co.dorrivio.smartpay.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>>
{
  StringMapTypeToken(APIRequest paramAPIRequest)
  {
  }
}
