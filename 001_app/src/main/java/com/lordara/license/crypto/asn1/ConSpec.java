/*
 * Wraps one ASN.1 component under a tag number. With explicit tagging the wrapper is constructed
 * and contains the component; with implicit tagging it takes the component's form. When the
 * decoded content is primitive, the raw bytes are kept and the wrapper is marked implicit, since
 * their type is not known yet. setImplicitTag later decodes those bytes as the given type, or, for
 * an explicit wrapper, nests the existing components inside a new element of that type. encode
 * writes the raw bytes if present, and otherwise passes each component to a new DERCoder.
 */
package com.lordara.license.crypto.asn1;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Constructed specified.
 * 하나의 component 를 가진다.
 */
public class ConSpec extends Constructed {
/** 태그 번호와 component 를 지정한다. */
  public ConSpec(int tag, ASN1 component) {
    this(tag, component, false);
  }
/** 태그 번호와 component 를 지정한다. */
  public ConSpec(int tag, ASN1 component, boolean implicit) {
    this();
    addComponent(component);
    TYPE.TagNo = tag;
    this.implicit = implicit;
    // Explicit tagging always makes the wrapper constructed. Implicit tagging takes the
    // component's primitive or constructed form.
    if ( this.implicit == false ) constructed =true;
    else  constructed = component.constructed;
    indefinite = component.indefinite;
  }
/** constructor */
  protected ConSpec() {
    // The type is cloned so each instance can set its own TagNo without changing the shared
    // ConSpec template.
    TYPE = (ASN1Type) ASN1Type.ConSpec.clone();
  }
  private static final short[] stringData = {
  
	8, -42, -124, -37, -298, -238, -228, -207, -292, -243, -226, -267, -195, -280, 
	-245, -248, -242, -210, -276, -241, -230, -239, -255, -166, 15952, -327, -16354, 
	13852, -14338, 14601, 3033, -18363, 17169, -1460, -16439, -182, 2120, -198, -14779, 
	14261, 993, -3971, 3485, -15983, 15952, -327, -16354, 13852, -14338, 14601, 3033, 
	-18363, 17169, -1460, -16439, -262, -235, -239, -240, -237, -249, -254, -247, -246, 
	-239, -240, -237, -249, -254, -7159, -3736, -11014, -270, -287, -242, -248, -244, 
	-241, -246, -225, -260, -228, -242, -184, 14274, 3089, -18083, 20789, -21275, 21275, 
	-7201, -14803, -321, -250, -234, -243, 14341, -14751, 14825, 4472, -226, -271, -20029, 
	-247, -246, -239, -240, -237, -249, -254, -194, -287, -241, -246, -242, -242, -234, 
	-252, -249, -159, -316, -253, -160, -321, -250, -234, -243};
  /** Decodes an obfuscated message string from stringData. */
  private static String decodeText(int firstOffset, int baseOffset, int operation)
  {
    final short[] data = stringData;
    int charIndex = 0;
    int start = 103 - baseOffset;
    int length = operation + 1;
    int current = -12096 - firstOffset;
    char[] english = new char[length];
    final int lastIndex = length - 1;
    int dataIndex;
    if (data == null){
      dataIndex = start;
      dataIndex++;
      current = -start + current - 243;
    } else {
      dataIndex = start;
      charIndex = 0;
    }
    while (true){
      english[charIndex] = (char)current;
      int next = charIndex + 1;
      if (charIndex == lastIndex){
        return new String(english);
      }
      short delta = data[dataIndex];
      dataIndex++;
      current = -delta + current - 243;
      charIndex = next;
    }    
  }
  protected void decode(InputStream in, int len) 
  throws IOException, ASN1Exception {
    // Constructed content is parsed into nested elements by the superclass. Primitive content
    // cannot be interpreted yet, so it is kept as raw bytes.
    if ( constructed )
      super.decode(in,len);
    else {
      if (len < 0) {
        throw new ASN1Exception("Invalid content length: " + len);
      }
      rawContent = new byte[len];
      ASN1Util.fillArray( rawContent, in);
      // Marks the raw bytes as implicitly tagged content, so setImplicitTag will decode them as
      // the requested type.
      implicit = true;
    }
  }
  protected void encode(OutputStream out) 
  throws IOException {
    if ( rawContent!=null ) {
      // Raw bytes combined with a constructed flag cannot be written, so an IOException is thrown.
      if ( constructed)
        throw new IOException(decodeText(9044,34,34));
      
      out.write(rawContent);
    }
    else if ( explicitEncoding ) {
      for (int i =0; i<count; i++)
        new DERCoder ().encodeTo( components[i], out, implicit);
    }
    else {
      // Unlike the explicitEncoding branch, components are passed from the last index to the
      // first.
      for (int i=count-1; i>=0; i--)
        new DERCoder ().encodeElement(components[i], out,
               implicit);
    }
  }
  public Object getValue() {
    // Returns the single component, the raw bytes when there are no components, or the whole
    // components array when there are several.
    return count==1 ? (Object)components[0] :
           count==0 ? (Object)rawContent    : (Object)components;
  }
  /**
   * implicit 태그로 인코딩되는지 확인.
   */
  public boolean hasImplicit() {
    return implicit;
  }
  /**
   * implicit 형으로 사용하고자 할 때 호출하며
   * DERCoder 가 해석한 데이터를 type 에 맞도록 만들고자 한다.
   * 해석되지 않은 내용이 있으면 type 에 맞게 해석하고, 그렇지 않으면 하위 요소들을 type 의 요소로 감싼다.
   */
  public void setImplicitTag(ASN1Type tag)
  throws ASN1Exception {
    // 지정된 type 의 element 를 생성한다.

   if ( implicit==false || rawContent!=null ) {
    ASN1 elm;
    try{
         // Any failure while creating the element is reported as an ASN1Exception.
         elm = ASN1Type.createASN1(tag);
    } catch ( Exception e){
        throw new ASN1Exception(decodeText(0, 67, 19));
    }

    // The implicit branch decodes the raw bytes as the target type, adds the result as a
    // component, copies its constructed flag and clears rawContent. If createASN1 returns null for
    // an explicit wrapper, nothing changes.
    if ( implicit) {
      try { //현재 엘리멘트를 새로운 tag 에 맞도록 변경한다.

           if ( elm ==null ) {
        throw new ASN1Exception(decodeText(-12201, 0, 24));
           }

           elm.decode(new ByteArrayInputStream(
             rawContent), rawContent.length);
      } catch(IOException e) {
         // An IOException while decoding the raw bytes is rethrown as an unchecked
         // RuntimeException.
         throw new RuntimeException(decodeText(-12162, 99, 31));
      }
           addComponent(elm);
           constructed = elm.constructed;
           rawContent = null;
    }
    else if (elm!=null) { // 태그에 맞도록 하위 엘리멘트를 감싼다
           ((Constructed)elm).components = components;
           ((Constructed)elm).count = count;
           // The new element takes over the former components and becomes the only component.
           // Setting implicit while rawContent is null makes any later call return without change.
           elm.constructed = true;
           components = new ASN1[1];
           components[0] = elm;
           count = 1;
           constructed = true;
           implicit = true;
    }
    }
  }
  public String toString() {
    // Appends the tag number and text that depends on the implicit flag.
    return super.toString()+
           decodeText(-12187, 99, 0) +
           TYPE.TagNo +
           decodeText(-12189, 68, mask&3) + 
           (implicit ? decodeText(-12169, mask&0xeb, stringData[0]-1) : decodeText(-12165, 48, stringData[0]-1));
  }
  private static int mask = 0x3d;
  private boolean implicit = false;
  /**
   * Non-null only between a primitive decode and the implicit branch of setImplicitTag, which
   * decodes it and clears it.
   */
  private byte[] rawContent;
}
