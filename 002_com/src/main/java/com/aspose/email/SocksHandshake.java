package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.Stream;

class SocksHandshake extends ExclusiveCommand {


    /**
     * Supplies the username placed in the request; a null username is sent as an empty string.
     */
    private final SocksProxy proxy;

    /**
     * The stream must already be connected to the proxy; executeCore writes the request and reads
     * the reply on it.
     */
    private final Stream stream;

    private final int destinationPort;

    /**
     * Despite its name, this value is parsed as the destination IP address and, if that fails,
     * sent as the trailing zero-terminated destination string.
     */
    private final String password;

    /**
     * 初始化 SocksHandshake 的新实例。
     *
     * @param proxy  SocksProxy
     * @param stream Stream
     * @param destinationPort  int
     * @param password  string
     */
    public SocksHandshake(SocksProxy proxy, Stream stream, int destinationPort, String password) {
            this.proxy = proxy;
            this.stream = stream;
            this.destinationPort = destinationPort;
            this.password = password;
    }

    private int boundPort;
    /**
     * 设置绑定端口。
     *
     * @param value int
     */
    public final void setBoundPort( int value) {
            boundPort = value;
    }

    private String boundAddress;
    /**
     * 设置绑定地址。
     *
     * @param value string
     */
    public final void setBoundAddress( String value) {
            boundAddress = value;
    }

    /**
     * Holds -1 until executeCore stores byte 1 of the reply here.
     */
    private byte authMethod = -1;
    /**
     * 获取应答状态。
     *
     * @return byte
     */
    public final byte getAuthMethod() {
            return authMethod;
    }
    /**
     * 设置应答状态。
     *
     * @param value byte
     */
    public final void setAuthMethod( byte value) {
            authMethod = value;
    }


    /**
     * 发送 SOCKS4 连接请求并读取应答。
     */
    @Override
	protected void executeCore() {
        ArrayList list = new ArrayList();
            // version
            list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte((byte)4));
            // CMD (connect)
            list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte((byte)1));
            // port. This is passed in network byte order.
            byte[] port = BitConverter.getBytesUInt16(destinationPort);
            // The bytes are appended high byte first. For example, port 1080 (0x0438) goes on the
            // wire as 0x04 then 0x38.
            list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte(port[1]));
            list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte(port[0]));
            IPAddress password = null;
            IPAddress[] parsedAddress = new IPAddress[1];
            // tryParse reports success and fills slot 0 of the one-element array. On failure the
            // result is forced to null below, so host names fall through to the else branch.
            boolean parsed = IPAddress.tryParse(this.password, parsedAddress);
            password = parsedAddress[0];
            if (!parsed)
            {
                password = null;
            }

            // Address family 2 is the IPv4 case; only then are the four raw address bytes sent
            // directly.
            if (password != null && (password.getAddressFamily() == 2))
            {
                // destination address
                list.addRange(Array.boxing(password.getAddressBytes()));
                String _UserName = proxy.getUsername();
                if (_UserName == null) {
                    _UserName = StringUtils.EMPTY;
                }
                list.addRange(Array.boxing(EncodingProvider.getDefault().getBytes(_UserName)));
                // null terminator
                list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte((byte)0));
            }
            else
            {
                // not an IPv4 address: send 0.0.0.1 and append the destination string
                list.addRange(Array.boxing(new byte[]{0, 0, 0, 1}));
                // Push username.
                String _UserName = proxy.getUsername();
                if (_UserName == null)
                {
                    _UserName = StringUtils.EMPTY;
                }

                list.addRange(Array.boxing(EncodingProvider.getDefault().getBytes(_UserName)));
                // null terminator
                list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte((byte)0));

                // Appended only in the non-IPv4 case, after the username's terminator; a null
                // value becomes an empty string but still gets its zero terminator.
                String _Password = this.password;
                if (_Password == null)
                {
                    _Password = StringUtils.EMPTY;
                }

                list.addRange(Array.boxing(EncodingProvider.getDefault().getBytes(_Password)));
                // null terminator
                list.addItem(com.aspose.email.internal.reflect.CastHelper.boxByte((byte)0));
            }

            // Converts the boxed byte list back to a primitive array so it can be written in one
            // call.
            byte[] request = com.aspose.email.internal.reflect.CastHelper.unboxArray(list.toArray(com.aspose.email.internal.reflect.CastHelper.boxedType(byte.class)),byte[].class);
            stream.write(request, 0, request.length);

            byte[] readBuffer = new byte[1024];
            // Reads a single chunk of up to 1024 bytes; the fields below are taken from fixed
            // offsets of that chunk.
            stream.read(readBuffer, 0, readBuffer.length);
            setAuthMethod(readBuffer[1]);

            // Repeats the earlier branch test so the bound values follow the same choice. An IPv4
            // destination leaves port 0 and a null address.
            if (password != null && (password.getAddressFamily() == 2))
            {
                setBoundPort(0);
                setBoundAddress(null);
            }
            else
            {
                // port
                byte[] portBytes = new byte[2];
                // The reply carries the port high byte first, so the bytes are swapped before
                // conversion. For example, 0x04, 0x38 gives 1080.
                portBytes[0] = readBuffer[3];
                portBytes[1] = readBuffer[2];
                // Each of bytes 4 to 7 is masked with 0xFF, so octets from 128 to 255 are
                // formatted as positive numbers rather than negative bytes.
                setBoundPort(BitConverter.toUInt16(portBytes, 0));
                // addr
                setBoundAddress(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { com.aspose.email.internal.reflect.CastHelper.boxInt(readBuffer[4] & 0xFF), com.aspose.email.internal.reflect.CastHelper.boxInt(readBuffer[5] & 0xFF), com.aspose.email.internal.reflect.CastHelper.boxInt(readBuffer[6] & 0xFF), com.aspose.email.internal.reflect.CastHelper.boxInt(readBuffer[7] & 0xFF) }));
            }
    }
}
