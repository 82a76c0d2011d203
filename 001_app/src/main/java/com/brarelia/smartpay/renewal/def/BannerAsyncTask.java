package com.brarelia.smartpay.renewal.def;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

import kr.co.dorrivio.smartpay.common.L;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import app.text.StringDecoder;

public class BannerAsyncTask extends AsyncTask< Void, Void, Bitmap > 
{
	private String url = null;
	private OnDownFinishListener onDownFinishListener = null;
	
	public BannerAsyncTask( String url )
	{
		this.url = url;
	}

	private Bitmap downloadBitmap( String url )
	{
		L.e( StringDecoder.decode( "", '\u009f', '\0' ) + url );
		
		final DefaultHttpClient client 	= new DefaultHttpClient();
		
		// Get 방식으로 전송한다.
		final HttpGet getRequest 		= new HttpGet( url );
		
		try 
		{
			HttpResponse response = client.execute( getRequest );
			final int statusCode = response.getStatusLine().getStatusCode();
			
			// 정상 응답 코드가 아닌 경우 에러 return
			if ( statusCode != HttpStatus.SC_OK )
			{
				L.p( StringDecoder.decode( "", '\u00a7', '\0' ),
						StringDecoder.decodeExtended( "", '7', '\u0018', '\0' ) + statusCode
						+ StringDecoder.decodeExtended( "", '\u00ce', 'A', '\u0002' ) + url );
				
				return null;
			}
			
			// 응답이 정상인 경우
			final HttpEntity entity = response.getEntity();
			if ( entity != null )
			{
				InputStream inputStream = null;
				try 
				{
					// inputStream 생성
					inputStream = entity.getContent();
					// inputStream을 이용해 Bitmap를 생성
					final Bitmap bitmap = BitmapFactory.decodeStream( inputStream );
					
					return bitmap;
				} 
				finally 
				{
					if ( inputStream != null )
					{
						inputStream.close();
					}
					
					entity.consumeContent();
				}
			}
		} 
		catch ( Exception e ) 
		{
			// 네트워크 사용에 문제 발생시 전부
			// 여기서 에러 처리 한큐에...
			getRequest.abort();
			
			L.e( StringDecoder.decodeExtended( "", '\u00bf', ':', '\0' ),
					StringDecoder.decode( "", '&', '\0' ) + url + e.toString() );
		} 
		
		return null;
	}

	@Override
	protected void onPreExecute() 
	{
	}

	@Override
	protected Bitmap doInBackground(Void... params) 
	{
		return downloadBitmap( url );
	}

	@Override
	protected void onPostExecute( Bitmap result ) 
	{
		if ( onDownFinishListener != null )
		{
			onDownFinishListener.onDownFinish( result );
		}
	}
	
	public void setOnDownFinishListener( OnDownFinishListener onDownFinishListener )
	{
		this.onDownFinishListener = onDownFinishListener;
	}
	
	// 별도의 인터페이스로 이렇게 다른 곳에서 구현해서 사용하게 , 콜백시켜버릴 수도 있지롱 ^^
	public static interface OnDownFinishListener
	{
		public abstract void onDownFinish( Bitmap bitmap );
	}
}
