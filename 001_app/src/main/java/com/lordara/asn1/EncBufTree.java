/*
 * Callers open constructed values with addConstructedNode, feed content through putOctet and
 * putOctets, and close each value with endOf using the level its open returned, innermost first.
 * The stack of open ConstructedNode objects decides where bytes go. They go straight to the output
 * stream when nothing is open or the innermost value is indefinite; otherwise they go into
 * ByteBufferNode children of the innermost value. A definite value is measured and written as tag,
 * length and contents when it closes under an indefinite parent or at top level; under a definite
 * parent it waits inside that parent's tree.
 */
package com.lordara.asn1;

import com.lordara.asn1.util.ASN1ByteArrayOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.Vector;

/**
 * Buffers the contents of constructed ASN.1 values in a tree of nodes so that
 * definite lengths can be computed before the values are written out.
 */
public class EncBufTree
{

	protected OutputStream output;

	/**
	 * Open values, innermost on top; the stack size is the level that addConstructedNode hands out
	 * and endOf checks.
	 */
	protected Stack encStack;

	/**
	 * Target used by putOctet and putOctets when no value is open; it reports direct, so those
	 * bytes go straight to output.
	 */
	protected DirectNode primRoot;

	/**
	 * Lets endOf tell that the popped node has no parent; cleared once the stack empties.
	 */
	protected EncodingNode root;

	protected boolean shouldbeFreed;

	public EncBufTree()
	{
		// The stream created here is closed by finish, and available and toByteArray depend on
		// this stream type.
		this(new ASN1ByteArrayOutputStream(), true);
	}

	public EncBufTree(OutputStream output)
	{
		// A stream supplied by the caller is not closed by finish.
		this(output, false);
	}

	public EncBufTree(OutputStream output, boolean shouldBeFreed)
	{
		this.output = output;
		encStack = new Stack();
		primRoot = new DirectNode();
		root = null;
		this.shouldbeFreed = shouldBeFreed;
	}

	/**
	 * Opens a constructed value and returns its nesting level, which is later passed to endOf. An
	 * indefinite-length node writes its header at once: the tag with the constructed bit 0x20,
	 * then 0x80. A definite-length node stays buffered until endOf, and so does a node opened
	 * inside one, which is then encoded with a definite length.
	 */
	public int addConstructedNode(int tag, boolean indefinite)
		throws ASN1Exception
	{
		// A definite parent buffers its children in order to measure them, so a child writing
		// directly to output would bypass that buffer.
		if (indefinite && !encStack.empty()
			&& !((ConstructedNode) encStack.peek()).indefinite)
		{
			indefinite = false;
		}

		ConstructedNode node = new ConstructedNode(tag, indefinite);

		if (encStack.empty())
		{
			root = node;
		}
		else
		{
			((ConstructedNode) encStack.peek()).children.addElement(node);
		}

		encStack.push(node);

		if (indefinite)
		{
			int fulltag = (tag | 0x20);

			try
			{
				this.output.write(fulltag);
				this.output.write(0x80);
			}
			catch (IOException ioe)
			{
				throw new ASN1Exception(ioe);
			}
		}

		// Depth after the push: 1 for the outermost value, 2 for a value inside it, and so on.
		return encStack.size();
	}

	protected int available()
		throws ASN1Exception
	{
		// Works only while output is an ASN1ByteArrayOutputStream; any other stream makes the cast
		// throw ClassCastException.
		return (((ASN1ByteArrayOutputStream) this.output)).getValidBytes();
	}

	public void endOf(int level)
		throws ASN1Exception
	{
		// A level other than the current depth leaves the stack and the output unchanged.
		if (encStack.size() == level)
		{
			ConstructedNode bn = (ConstructedNode) encStack.pop();
			// Nested definite children fixed their own lengths when they closed, so this sum can
			// use their encodedSize.
			bn.computeLength();
			ConstructedNode bn2 = ((bn != root) ?
				(ConstructedNode) encStack.peek() : null);

			try
			{
				// A definite node under a definite parent stays among that parent's children and
				// is written together with it.
				if ((bn2 != null && bn2.indefinite) || (bn2 == null))
				{
					if (bn.indefinite)
					{
						// The header and contents were already written directly, so only the two
						// end-of-contents octets remain.
						this.output.write(0);
						this.output.write(0);
					}
					else
					{
						bn.write(output);
					}
				}
			}
			catch (IOException ioe)
			{
				throw new ASN1Exception(ioe);
			}

			if (encStack.empty())
			{
				root = null;
			}
		}
	}

	public void finish()
		throws ASN1Exception
	{
		// Unclosed nodes are dropped without being written, and close failures are ignored.
		encStack.removeAllElements();
		root = null;
		if (shouldbeFreed)
			try
			{
				output.close();
			}
			catch (IOException ioe)
			{
			}
	}

	protected OutputStream getOutputStream()
	{
		return this.output;
	}

	protected void putOctet(int octet)
		throws ASN1Exception
	{
		// Uses the innermost open node, or primRoot when nothing is open.
		EncodingNode bn = (encStack.empty()) ?
			primRoot : (EncodingNode) encStack.peek();

		if (bn.isDirect())
		{
			try
			{
				output.write(octet);
			}
			catch (IOException ioe)
			{
				throw new ASN1Exception(ioe);
			}
		}
		else
		{
			bn.writeOctet(octet);
		}
	}

	protected void putOctets(byte[] content,
		int start, int len)
		throws ASN1Exception
	{
		EncodingNode bn = (encStack.empty()) ?
			primRoot : (EncodingNode) encStack.peek();

		if (bn.isDirect())
		{
			try
			{
				output.write(content, start, len);
			}
			catch (IOException ioe)
			{
				throw new ASN1Exception(ioe);
			}
		}
		else
		{
			bn.writeOctets(content, start, len);
		}
	}

	public void reset()
	{
		encStack.removeAllElements();
		root = null;
		if (output instanceof ByteArrayOutputStream)
			((ByteArrayOutputStream) output).reset();
	}

	protected OutputStream setOutputStream(OutputStream output)
	{
		// The previous stream is returned so the caller can restore it.
		OutputStream oldos = this.output;
		this.output = output;

		return oldos;
	}

	protected byte[] toByteArray()
		throws ASN1Exception
	{
		return ((ASN1ByteArrayOutputStream) output).getBuffer();
	}

	/**
	 * Marks the write-through case: its methods do nothing because putOctet and putOctets test
	 * isDirect and write to output themselves.
	 */
	final class DirectNode implements EncodingNode
	{

		public final int write(OutputStream ostream)
			throws ASN1Exception, IOException
		{
			return (0);
		}

		public final void writeOctets(byte[] buffer,
			int start, int len)
			throws ASN1Exception
		{
			// Direct Write

			return ;
		}

		public final void writeOctet(int octet)
			throws ASN1Exception
		{
			// Direct Write

			return ;
		}

		public final boolean isDirect()
		{
			return (true);
		}

	}

	/**
	 * NOTE : All methods and variables of this class are NOT synchronized
	 * intentionally. Whoever want to use this class should be synchronized
	 * themselves.
	 */

	final class ByteBufferNode implements EncodingNode
	{

		/**
		 * Only the first size bytes are valid, whatever buffer.length is.
		 */
		private byte[] buffer = new byte[1024];

		// number of bytes written
		int size = 0;

		// Constructor
		protected ByteBufferNode()
		{
			this(1024);
		}

		// The buffer starts at 1024 bytes regardless of initSize
		private ByteBufferNode(int initSize)
		{
		}

		public final int write(OutputStream ostream)
			throws ASN1Exception, IOException
		{
			ostream.write(buffer, 0, size);
			return (size);
		}

		public final void writeOctets(byte[] content,
			int start, int len)
			throws ASN1Exception
		{
			// The last test catches int overflow of start + len.
			if (start < 0
				|| start > content.length
				|| len < 0
				|| start + len > content.length
				|| start + len < 0)
			{
				throw new ASN1Exception(new IndexOutOfBoundsException());
			}

			if (len == 0)
			{
				return ;
			}

			int nextlastidx = size + len;

			// Allocate a new buffer according to the needs
			if (buffer.length < nextlastidx)
			{
				// Takes double the capacity or the exact need, whichever is larger: 1000 bytes
				// held plus 100 need 1100 and give 2048, while 5000 into an empty buffer gives
				// 5000.
				int allocSize = Math.max((buffer.length << 1), nextlastidx);
				byte[] newBuffer = new byte[allocSize];

				System.arraycopy(buffer, 0, newBuffer, 0, size);
				buffer = newBuffer;
			}

			System.arraycopy(content, start, buffer, size, len);
			size = nextlastidx;

			return ;
		}

		public final void writeOctet(int octet)
			throws ASN1Exception
		{
			int nextlastidx = size + 1;

			// Allocate a new buffer according to the needs
			if (buffer.length < nextlastidx)
			{
				byte[] newBuffer =
					new byte[Math.max((buffer.length << 1), nextlastidx)];

				System.arraycopy(buffer, 0, newBuffer, 0, size);
				buffer = newBuffer;
			}

			buffer[size] = (byte) octet;
			size = nextlastidx;
		}

		public final boolean isDirect()
		{
			return (false);
		}

	}

	final class ConstructedNode implements EncodingNode
	{

		/**
		 * ByteBufferNode runs of content and nested ConstructedNode values, in write order.
		 */
		Vector children;

		private int tagByte;

		// size of contents
		private int contentLength;

		private boolean lengthComputed;

		boolean indefinite;

		// Constructor
		protected ConstructedNode(int tagByte, boolean indefinite)
		{
			// Allocate a new Vector
			children = new Vector();

			this.indefinite = indefinite;
			// The tag is written as one octet, and encodedSize counts it as one.
			this.tagByte = (tagByte | 0x20);
			this.contentLength = 0;
			this.lengthComputed = false;
		}

		private int encodedSize()
		{
			int lenbytes = 0;
			int encLength;

			if (indefinite)
			{
				// length octet plus the two end-of-contents octets
				lenbytes = 3;
			}
			else
			{
				// Lengths up to 127 take one octet; longer ones add one octet per value byte, so
				// 200 takes 2, 300 takes 3 and 70000 takes 4.
				lenbytes = 1;

				if (contentLength > 127)
				{
					if (contentLength > 255)
					{
						if (contentLength > 65535)
						{
							if (contentLength > 16777215)
							{
								lenbytes = 5;
							}
							else
							{
								lenbytes = 4;
							}
						}
						else
						{
							lenbytes = 3;
						}
					}
					else
					{
						lenbytes = 2;
					}
				}
			}

			// Adds the tag, length and content octets: a 200-byte body gives 1 + 2 + 200 = 203.
			encLength = (1 + lenbytes + contentLength);
			return (encLength);
		}

		public final int write(OutputStream ostream)
			throws ASN1Exception, IOException
		{
			if (!lengthComputed)
			{
				computeLength();
			}

			// Encode tag into TLV format
			ostream.write(tagByte);

			if (indefinite)
			{
				ostream.write(0x80);
			}
			else
			{
				if (contentLength == 0)
				{
					ostream.write(0);
				}
				else if (contentLength < 128)
				{
					ostream.write(contentLength);
				}
				else
				{
					// toByteArray prepends a zero octet when the top bit is set, so 200 becomes 00
					// C8 and 81 C8 is written. 300 becomes 01 2C and 82 01 2C is written.
					BigInteger bi =
						new BigInteger(Integer.toString(contentLength));
					byte[] len = bi.toByteArray();
					int startPos = 0;
					int ostreamLen = len.length;

					if (len[0] == 0)
					{
						startPos = 1;
						ostreamLen = len.length - 1;
					}

					ostream.write(ostreamLen | 0x80);
					ostream.write(len, startPos, ostreamLen);
				}
			}

			// For all children, have the tree walking beings
			Enumeration childEnum = children.elements();

			while (childEnum.hasMoreElements())
			{
				EncodingNode chld = (EncodingNode) childEnum.nextElement();

				chld.write(ostream);
			}

			return (encodedSize());
		}

		public final void computeLength()
		{
			contentLength = 0;

			// The contents of an indefinite node went straight to output, so its length stays 0.
			if (indefinite)
			{
			}
			else
			{
				Enumeration children = this.children.elements();
				Object tmp;

				while (children.hasMoreElements())
				{
					tmp = children.nextElement();
					if (tmp instanceof ByteBufferNode)
					{
						contentLength += ((ByteBufferNode) tmp).size;
					}
					else
					{
						contentLength += ((ConstructedNode) tmp).encodedSize();
					}
				}
			}

			lengthComputed = true;
		}

		public final void writeOctets(byte[] content,
			int start, int len)
			throws ASN1Exception
		{
			EncodingNode bn = null;

			try
			{
				// Octets append to the last buffer, but after a nested value a new buffer starts,
				// so content keeps its place relative to that value.
				bn = (EncodingNode) children.lastElement();
			}
			catch (NoSuchElementException nsee)
			{
				bn = null;
			}

			if (bn == null)
			{
				bn = new ByteBufferNode();
				children.addElement(bn);
			}
			else if (bn instanceof ConstructedNode)
			{
				bn = new ByteBufferNode();
				children.addElement(bn);
			}

			bn.writeOctets(content, start, len);
			return ;
		}

		public final void writeOctet(int octet)
			throws ASN1Exception
		{
			EncodingNode bn = null;

			try
			{
				bn = (EncodingNode) children.lastElement();
			}
			catch (NoSuchElementException nsee)
			{
				bn = null;
			}

			if (bn == null)
			{
				bn = new ByteBufferNode();
				children.addElement(bn);
			}
			else if (bn instanceof ConstructedNode)
			{
				bn = new ByteBufferNode();
				children.addElement(bn);
			}

			bn.writeOctet(octet);
			return ;
		}

		public final boolean isDirect()
		{
			// An indefinite node passes its contents straight to output, while a definite one
			// buffers them.
			return (indefinite);
		}

	}

	interface EncodingNode
	{

		public int write(OutputStream ostream)
			throws ASN1Exception, IOException;

		public void writeOctets(byte[] content,
			int start,
			int len)
			throws ASN1Exception;

		public void writeOctet(int octet)
			throws ASN1Exception;

		public boolean isDirect();

	}

}

/* EOF */
