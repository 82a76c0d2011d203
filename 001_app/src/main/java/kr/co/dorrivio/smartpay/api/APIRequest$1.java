package kr.co.dorrivio.smartpay.api;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class APIRequest$1 extends TypeToken<Map<String, String>>
{
  APIRequest$1(APIRequest paramAPIRequest)
  {
  }
}
