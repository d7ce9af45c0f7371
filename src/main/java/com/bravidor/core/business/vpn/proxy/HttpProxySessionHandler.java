package com.bravidor.core.business.vpn.proxy;

import android.content.Context;

import com.bravidor.core.model.User;
import com.bravidor.core.proto.PatternList;
import com.bravidor.core.proto.Logger;

import lombok.SneakyThrows;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Redirects outgoing plain-HTTP sessions to the configured proxy, rewriting request lines to
 * absolute URIs and adding an identifying header after each request header block.
 */
public class HttpProxySessionHandler implements TcpProxySessionListener {

    private static final int HTTP_PORT = 80;
    private static final String CRLF = "\r\n";
    private static final String SAFE_ENCODING = "latin1";
    /**
     * the formatter used to blend QB identifier in headers
     */
    private static final String X_QB = "X-QB:";
    private static final String SEPARATION = "^";
    private static final String ACCESS_TYPE = "VPN";
    /**
     * List of intercepted HTTP verbs, converted to bytes once.
     */
    private static final List HTTP_VERBS = initHttpVerbs();
    /**
     * Android applications that should never be proxified.
     */
    private static final PatternList FILTERED_APPS = new PatternList()
            .addCaseInsensitivePattern("unknow")
            .addPattern("^com\\.google\\.android\\.apps\\.listen.*")
            .addPattern("^com\\.doodoobird\\.*");
    /**
     * List of IP addresses that should never be proxified
     */
    private static final PatternList FILTERED_TARGETS = new PatternList()
            .addPattern("^172\\.20\\..*");
    /**
     * Charset used to convert from network bytes to Java characters.
     * It has to be a single byte character set, so we can safely work on characters, then
     * convert back to bytes
     */
    private static final Charset SAFE_CHARSET = Charset.forName(SAFE_ENCODING);
    /**
     * Convert proxy prefix to bytes only a single time, for performances
     */
    private static final byte[] PROXY_PREFIX = initHttpPrefix();
    /**
     * Shared across all sessions; compareTo reads only from position to limit and never moves it.
     */
    private static final ByteBuffer PROXY_PREFIX_BUFFER = ByteBuffer.wrap(PROXY_PREFIX);
    /**
     * HTTP Blocks
     */
    private static final Pattern HTTP_REQUEST_HEADERS = Pattern.compile(
            "(?:GET|POST|OPTIONS|PUT|HEAD|CONNECT) ([^\\s]+) HTTP/1\\.\\d\\r\\n.*?Host: ([^\\s]+)\\r\\n", Pattern.DOTALL);
    /**
     * Finds where the next request begins so an incomplete trailing request can be held back; a
     * request begins a line, so a verb inside a line of a body is not held back.
     */
    private static final Pattern HTTP_REQUEST_START = Pattern.compile("(?m)^(?:GET|POST|OPTIONS|PUT|HEAD|CONNECT) ");
    /**
     * Size of the buffer used to decode input if it's an intercept zone (we can't expect that
     * HTTP headers fit in a single data chunk).
     */
    private static final int BUFFER_SIZE = 8092;
    /**
     * Output buffer is 2 times bigger than input to avoid overflow,
     * since we change data size by adding HTTP headers and deals with multiple data chunks.
     */
    private static final int OUTPUT_BUFFER_SIZE = BUFFER_SIZE * 2;
    /**
     * Timeout to wait for data to be available in HTTP check buffer
     * If this setting is too short, this prevents HTTP headers checking for a bit more long
     * connections, like if mobile is in edge.
     */
    private static final long HTTP_CHECK_TIMEOUT = 3000;
    /**
     * Number of bytes compared against the HTTP verbs.
     */
    private static final int HTTP_CHECK_BUFFER_SIZE = 4;
    private boolean isProxyConfigured = false;
    private InetSocketAddress proxyAddress;
    /**
     * Decode buffer, contains a string version of input
     */
    private CharBuffer charInputBuffer;
    /**
     * Output buffer. Contains fixed HTTP data
     */
    private ByteBuffer outputBuffer;
    /**
     * Reserved buffer. Contains input data that was read while proxifying request but must be
     * processed at next loop.
     */
    private ByteBuffer reservedBuffer;
    private String appInfo;
    private byte[] speedyHeaders;
    private CharsetDecoder decoder;
    /**
     * Boolean that determine if we must keep the bulk hook.
     */
    private boolean shouldProxy;
    /**
     * Boolean that determine if first bulk has been read
     */
    private boolean isFirstBulk;
    /**
     * Reusable matcher for headers
     */
    private Matcher headersMatcher;
    private Matcher requestStartMatcher;

    @SneakyThrows
    public HttpProxySessionHandler(User userInfo, String userConfig, String appInfo, String debugPrefix, Context context) {
        this.appInfo = appInfo;
        initProxyParameters(userInfo);
        // 若是没有正确的服务器信息,则不再进行链接处理
        if (isProxyConfigured) {
            StringBuilder customHeaders = new StringBuilder();
            customHeaders.append(X_QB).append(userInfo.getToken())
                    .append(SEPARATION).append(ACCESS_TYPE)
                    .append(SEPARATION).append(userConfig)
                    .append(SEPARATION).append(appInfo)
                    .append(CRLF);
            // Encoded as latin1 so each char is one byte, keeping byte and char offsets equal.
            speedyHeaders = customHeaders.toString().getBytes(SAFE_ENCODING);
            decoder = SAFE_CHARSET.newDecoder();
            shouldProxy = false;
            isFirstBulk = true;
            headersMatcher = HTTP_REQUEST_HEADERS.matcher("");
            requestStartMatcher = HTTP_REQUEST_START.matcher("");
        }
    }

    public HttpProxySessionHandler(User userInfo, String userConfig, String appInfo, String debugPrefix, boolean hasProxy, Context context) {
        this(userInfo, userConfig, appInfo, debugPrefix, context);

        if (hasProxy) {
            prepareForProxy();
        }
    }

    /**
     * Initialize very common HTTP verbs.
     * Convert them to bytes once for all, for performances.
     *
     * @return An array of well-known HTTP verbs.
     */
    private static List initHttpVerbs() {
        ArrayList<ByteBuffer> commonVerbs = new ArrayList<>();
        try {
            commonVerbs.add(ByteBuffer.wrap("GET ".getBytes(SAFE_ENCODING)));
            commonVerbs.add(ByteBuffer.wrap("POST".getBytes(SAFE_ENCODING)));
            commonVerbs.add(ByteBuffer.wrap("HEAD".getBytes(SAFE_ENCODING)));

        } catch (UnsupportedEncodingException e) {
            Logger.error(e.getMessage());
        }

        return commonVerbs;
    }

    /** Initialize Proxy HTTP prefix, converted to bytes only a single time
     *
     * @return The HTTP prefix to insert between request and Host headers.
     */
    private static byte[] initHttpPrefix() {
        byte[] proxyPrefixRef;
        try {
            proxyPrefixRef = "http://".getBytes(SAFE_ENCODING);
        } catch (UnsupportedEncodingException ignore) {
            proxyPrefixRef = new byte[]{ '0' };
        }
        return proxyPrefixRef;
    }

    /**
     * 根据用户信息设置代理地址
     */
    private void initProxyParameters(User user) {
        isProxyConfigured = false;
        if (null != user) {
            // A non-numeric port throws NumberFormatException out of the constructor.
            proxyAddress = new InetSocketAddress(user.getHost(), Integer.valueOf(user.getPort()));
            isProxyConfigured = true;
        }
    }

    //=====================================
    // Proxying part
    //=====================================

    @Override
    public InetSocketAddress onNewConnection(String socketPkgName, InetSocketAddress destAddress,
                                             SocketChannel channel, ByteBuffer byteBuffer) {
        if (isProxyConfigured) {
            if (shouldProxyByMetaData(destAddress, socketPkgName)) {
                // Reads the first bytes of the session, so it can block up to HTTP_CHECK_TIMEOUT.
                if (shouldProxyByCheckBuffer(socketPkgName, destAddress, channel, byteBuffer)) {
                    prepareForProxy();
                    return proxyAddress;
                }
            }
        }

        return destAddress;
    }

    @Override
    public ByteBuffer onIncomingBulk(ByteBuffer bulkData) {
        return bulkData; // leave it unmodified
    }

    @Override
    public boolean shouldCallBulkHooks() {

        return isProxyConfigured && shouldProxy;
    }

    /**
     * 对于发送的数据进行处理,主要是完成代理信息头的添加功能
     *
     * @param bulkData
     * @return modify bulkData包含了对于指定段的添加的代理信息头
     */
    @Override
    public ByteBuffer onOutgoingBulk(ByteBuffer bulkData) {

        if (isProxyConfigured) {
            int nbRead = bulkData.limit();
            if (shouldProxy) {
                bulkData.mark();
                outputBuffer.clear();
                try {
                    decodeInput(bulkData);
                }
                catch (BufferOverflowException e) {
                    Logger.error(e.getMessage());
                    // Too long to rewrite: the held back bytes and this chunk go out unchanged.
                    ByteBuffer unchanged = ByteBuffer.allocate(reservedBuffer.remaining() + bulkData.remaining());
                    unchanged.put(reservedBuffer).put(bulkData).flip();
                    reservedBuffer = ByteBuffer.allocate(0);
                    return unchanged;
                }
                // Flip so the matchers see only the chars just decoded.
                charInputBuffer.flip();
                boolean success = proxifyHttpHeaders(bulkData);
                // Restores bulkData to its marked start so a failed rewrite still sends the
                // original bytes.
                bulkData.limit(nbRead).reset();
                if (success) {
                    isFirstBulk = false;
                    outputBuffer.flip();
                    charInputBuffer.clear();
                    // The output buffer is reused on the next call, so the returned buffer must be
                    // consumed before then.
                    bulkData = outputBuffer;
                }
            } else {
                if (isFirstBulk) {
                    charInputBuffer.position(0);
                }
                charInputBuffer.clear();
                outputBuffer.clear();
                bulkData.limit(nbRead).reset();
                isFirstBulk = false;
                if (reservedBuffer.hasRemaining()) {
                    // remove reserved data
                    reservedBuffer = ByteBuffer.allocate(0);
                }
            }
        }
        return bulkData; // can be modified
    }

    /**
     * 将reservedBuffer和bulkData中的数据解码到charInputBuffer
     *
     * @param bulkData 传入的对于发送流程的具体的待发送的数据
     * @throws BufferOverflowException
     */
    private void decodeInput(ByteBuffer bulkData) throws BufferOverflowException {
        charInputBuffer.clear();
        // 如果存在reservedBuffer包含需要处理的数据信息
        if (reservedBuffer.hasRemaining()) {
            // Bytes to decode: held back data plus this chunk.
            int previousLimit = bulkData.remaining() + reservedBuffer.remaining();
            if (charInputBuffer.capacity() < previousLimit) {
                // Grows only while under OUTPUT_BUFFER_SIZE, since larger data could not fit the
                // output buffer after rewriting.
                if (previousLimit < OUTPUT_BUFFER_SIZE) {
                    charInputBuffer = CharBuffer.allocate(previousLimit);
                }
            }
            reservedBuffer.mark();
            // 先解码缓存的数据
            CoderResult decoderResult = decoder.decode(reservedBuffer, charInputBuffer, true);
            // Resets so the bytes stay available for copyFromInputs after decoding.
            reservedBuffer.reset();
            if (decoderResult != CoderResult.UNDERFLOW) {
                // Decoding did not consume everything, meaning the char buffer was too small.
                throw new BufferOverflowException(this, "asdfasdf");
            }
            decoderResult = decoder.decode(bulkData, charInputBuffer, true);
            bulkData.reset();
            if (decoderResult != CoderResult.UNDERFLOW) {
                throw new BufferOverflowException(this, "FFFDDD");
            }
        } else {
            decoder.decode(bulkData, charInputBuffer, true);
            bulkData.reset();
        }
    }

    private void logBuffer(ByteBuffer bulkData, String path) {
        try {
            FileWriter fileWriter = new FileWriter(path, true);
            fileWriter.append(new String(bulkData.array(), 0, bulkData.remaining(), SAFE_ENCODING));
            fileWriter.close();
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * Determine if we should proxy meta data, in other words, if we could expect to proxy that
     * session. Note: it's not final, shouldProxyByCheckBuffer() can still reject the connection.
     *
     * @param destAddress the remote destination
     * @param packageName the package owning the socket
     * @return true if connection is a proxifiable one
     */
    private boolean shouldProxyByMetaData(InetSocketAddress destAddress, String packageName) {

        // Only port 80 traffic is considered plain HTTP.
        if (destAddress.getPort() != HTTP_PORT) {
            return false;
        }

        InetAddress address = destAddress.getAddress();

        if (FILTERED_APPS.matchesAny(packageName) || address == null) {

            return false;
        }

        String destAddressStr = address.getHostAddress();

        return destAddressStr != null && !FILTERED_TARGETS.matchesAny(destAddressStr);
    }

    /**
     * Read given socket channel and inspect its first bytes.
     * Buffer is expected to be be fresh and ready to use (i.e. cleared, not compacted).
     *
     * @param packageName
     * @param destAddress
     * @param channel
     * @param data
     * @return true if we must redirect packet to proxy
     */
    private boolean shouldProxyByCheckBuffer(String packageName, InetSocketAddress destAddress, SocketChannel channel,
                                             ByteBuffer data) {

        boolean canInterceptHeader = false;

        data.clear();

        if (readCheckBuffer(channel, data)) {
            int realPosition = data.position();
            data.flip();
            // Compares only the first four bytes against the verbs.
            data.limit(HTTP_CHECK_BUFFER_SIZE);
            data.mark();

            for (ByteBuffer buffer : (List<ByteBuffer>) HTTP_VERBS) {

                if (data.compareTo(buffer) == 0) {
                    buffer.clear();
                    data.reset();
                    if (data.compareTo(PROXY_PREFIX_BUFFER) != 0) {
                        canInterceptHeader = true;
                        break;
                    }
                }
            }

            // Restores the full window and the read position so the caller still has all bytes
            // read.
            data.limit(data.capacity());

            data.position(realPosition);

        } else {
            data.clear();
        }

        return canInterceptHeader;
    }

    /**
     * Perform read operation in non blocking mode, using a temporary selector.
     *
     * @param socketChannel the socket channel to read in
     * @param data          the buffer to read to
     * @return true if buffer could be read successfully.This implies that data are available
     * and decodable for inspection.
     */
    private boolean readCheckBuffer(SocketChannel socketChannel, ByteBuffer data) {

        boolean hasBytesAvailable = false;

        Selector readSelector = null;
        try {
            readSelector = Selector.open();

            // The channel is left non-blocking after this check.
            socketChannel.configureBlocking(false);

            SelectionKey selectionKey = socketChannel
                    .register(readSelector, SelectionKey.OP_READ, null);

            // wait for data or timeout
            if (readSelector.select(HTTP_CHECK_TIMEOUT) != 0) {

                // we have some bytes to read!
                if (readSelector.selectedKeys().contains(selectionKey)) {

                    int nbBytesRead = 0;
                    int nbBytesReadTotal = 0;

                    // Drains whatever is readable now; stops at 0 on empty or -1 at end of stream.
                    while ((nbBytesRead = socketChannel.read(data)) > 0) {
                        nbBytesReadTotal += nbBytesRead;
                    }

                    if (nbBytesReadTotal > 0) {
                        hasBytesAvailable = true;
                    }
                }
            }
        } catch (IOException e) {
            Logger.error(e.getMessage());
        } finally {

            if (readSelector != null) {
                try {
                    // Closing the selector also cancels the channel's registration with it.
                    readSelector.close();
                } catch (IOException e) {
                    Logger.error(e.getMessage());
                }
            }
        }
        return hasBytesAvailable;
    }

    /**
     * Prepare object for proxy, by clearing its internal buffers and accepting "onBulk" notifications.
     */
    private void prepareForProxy() {
        charInputBuffer = CharBuffer.allocate(BUFFER_SIZE);
        outputBuffer = ByteBuffer.allocate(OUTPUT_BUFFER_SIZE);
        reservedBuffer = ByteBuffer.allocate(0);
        shouldProxy = true;
    }

    /**
     * 对于部分字节对于的内容进行截取，匹配出对应的URI然后进行字段拼接处理
     *
     * @param bulkData
     * @return
     */
    private boolean proxifyHttpHeaders(ByteBuffer bulkData) {
        boolean headerFound = false;
        String uri = "";
        // 由Buffer对于Byte的处理
        ByteBuffer[] bulksData = new ByteBuffer[]{reservedBuffer, bulkData};
        // 找到BULK数据中API头信息的范围
        headersMatcher.reset(charInputBuffer);
        int offset = 0;
        while (headersMatcher.find()) {
            int uriStart = headersMatcher.start(1);
            byte[] requestUri;
            try {
                requestUri = headersMatcher.group(2).getBytes(SAFE_ENCODING);
            } catch (UnsupportedEncodingException e) {
                Logger.error(e.getMessage());
                return headerFound;
            }
            int headerEnd = headersMatcher.end();
            // Bytes up to the URI are copied unchanged; offsets are char indexes, equal to byte
            // counts because latin1 is single-byte.
            int requestUriCutLength = uriStart - offset;
            // 对于URL：之前的数据到buffer
            copyFromInputs(bulksData, outputBuffer, requestUriCutLength);
            int currentOffset = offset + requestUriCutLength;
            // 获取URI地址
            try {
                uri = new String(headersMatcher.group(1).getBytes(SAFE_ENCODING));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!uri.contains("http://") && !uri.contains("HTTP://")) {
                outputBuffer.put(PROXY_PREFIX); // inject HTTP prefix, always in pair with request URI, 'http://uri'
                outputBuffer.put(requestUri); // add the URI
            }
            int headerCutLength = headerEnd - currentOffset;
            // 把Header结束之前的数据放入output buffer
            copyFromInputs(bulksData, outputBuffer, headerCutLength);
            // 接下来就是添加QB的相关信息，并进行填充
            outputBuffer.put(speedyHeaders);
            // 进行偏移量的控制
            offset = currentOffset + headerCutLength;
        }

        // Copy remaining bulk data to output, until METHOD is found
        requestStartMatcher.reset(charInputBuffer);

        // Searches from the end of the last rewritten header; anything from a new request start on
        // is kept for the next chunk.
        if (requestStartMatcher.find(offset)) // search next request start
        {
            int maxReserved = requestStartMatcher.start();
            int nbBytesFromReserved = maxReserved - offset;

            copyFromInputs(bulksData, outputBuffer, nbBytesFromReserved);
            int realOffset = offset + nbBytesFromReserved;

            int residLength = charInputBuffer.limit() - realOffset;

            // A new buffer each time: the held back bytes may come from the old one.
            reservedBuffer = ByteBuffer.allocate(residLength);
            // put remaining reserved data to reservedBuffer
            copyFromInputs(bulksData, reservedBuffer, residLength);
            reservedBuffer.flip();
            headerFound = true;
        } else {
            // 将剩余数据copy给output buffer
            int nbBytesFromReserved = charInputBuffer.limit() - offset;
            copyFromInputs(bulksData, outputBuffer, nbBytesFromReserved);

            offset += nbBytesFromReserved;

            if (reservedBuffer.capacity() > 0) {
                // Nothing held back, so later chunks skip the merge path.
                reservedBuffer = ByteBuffer.allocate(0);
            }
            headerFound = true;
        }

        return headerFound;
    }

    /**
     * Fill given buffer to write with other given buffers.
     * Buffers are managed serially, so buffer at index 0 is filled first, etc.
     *
     * @param inputs
     * @param output
     * @param lengthToWrite
     * @return the number of bytes written
     */
    private static int copyFromInputs(ByteBuffer[] inputs, ByteBuffer output, int lengthToWrite) {

        if (inputs.length != 0) {
            int written = 0;
            int i = 0;
            ByteBuffer nioBuffer = inputs[i];
            while (i < inputs.length && lengthToWrite > 0) {
                // Moves to the next input once one is exhausted; at the last input it copies what
                // remains, even zero bytes.
                if (nioBuffer.hasRemaining() || (++i) >= inputs.length) {
                    int nbBytesToCopy = Math.min(lengthToWrite, nioBuffer.remaining());
                    // Important : limit buffer to write only nbBytesToCopy bytes
                    int limit = nioBuffer.limit();
                    // Limits the source so put copies only nbBytesToCopy bytes.
                    nioBuffer.limit(nioBuffer.position() + nbBytesToCopy);

                    output.put(nioBuffer);

                    // Important : Reset original buffer limit
                    nioBuffer.limit(limit);
                    lengthToWrite -= nbBytesToCopy;
                    written += nbBytesToCopy;
                    if (i < inputs.length) {
                        nioBuffer = inputs[i];
                    }
                } else {
                    nioBuffer = inputs[i];
                }
            }
            return written;
        }

        // With no inputs nothing is written, yet the requested length is returned.
        return lengthToWrite;
    }

    /**
     * Thrown when the decode buffer is too small for the combined held back and new data.
     */
    public static class BufferOverflowException extends IOException {

        private static final long serialVersionUID = 422734864506543731L;
        final HttpProxySessionHandler handler;

        public BufferOverflowException(HttpProxySessionHandler handler, String message) {
            super(message);
            this.handler = handler;
        }
    }
}
