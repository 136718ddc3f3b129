package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * ContactPhoto implementation for Microsoft MAPI format
 */
public final class MapiContactPhoto extends ContactPhoto {
    /**
     * Property set identifier used for the picture flag
     */
    private static final String photoKey = StringDecoder.decode(new byte[]{});

    /**
     * Creates a new instance
     * 
     * @param data Photo data
     * @param photoImageFormat Photo file format
     */
    public MapiContactPhoto(byte[] data, int photoImageFormat) {
        super(data, photoImageFormat);
    }

    /**
     * Creates an instance from MAPI message. Returns null if document does not contain a photo.
     * 
     * @param message Given MAPI object
     * @return Photo
     */
    static MapiContactPhoto fromMapiMessage(MapiMessage message) {
        long photoKeyInt = message.getNamedPropertyTag(32789);
        if (!(message.getNamedProperties().containsKey(photoKeyInt)
                && message.getNamedProperties().get_Item(photoKeyInt).getBoolean()))
        {
            return null;
        }
        for (MapiAttachment attachment : message.getAttachments())
        {
            if (!(attachment.getProperties().containsKey(2147418123L)
                    && attachment.getProperties().get_Item(2147418123L).getBoolean()))
            {
                continue;
            }
            if (StringDecoder.decode(new byte[]{}).equals(attachment.getDisplayName())
                    && StringDecoder.decode(new byte[]{}).equals(attachment.getExtension()))
            {
                return new MapiContactPhoto(CastHelper.cast(Array.boxing(attachment.getBinaryData()).deepClone(),
                        byte[].class), MapiContactPhotoImageFormat.Jpeg);
            }
        }
        return null;
    }

    /**
     * Creates an instance from vCard standard object model for photos. Returns
     * null if a photo is not provided in the object model.
     * 
     * @param photo vCard standard object model for photos
     * @return Photo
     */
    static MapiContactPhoto fromVCardPhoto(VCardPhoto photo) {
        if (photo == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (photo.getValueLocation() == 0) {
            byte[] data = photo.getData().clone();
            int format = formatFromPhotoType(photo.getPhotoType());
            if (format == MapiContactPhotoImageFormat.Undefined) {
                format = ContentUtils.detectBlobType(data);
            }
            return new MapiContactPhoto(data, format);
        }
        return null;
    }

    /**
     * Saves the photo to a MAPI message
     * 
     * @param message MAPI message to save to
     */
    final void saveToMessage(MapiMessage message) {
        Preconditions.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        message.addNamedProperty(11, BitConverter.getBytesInt64(
                1L), 32789L, new GuidGenerator(photoKey));
        message.setProperty(MapiProperty.createMapiPropertyFromLong(236650507L, 1L));
        message.setMessageFlags(0x10L | message.getFlags());
        MapiAttachment attachment = new MapiAttachment(StringDecoder.decode(new byte[]{}),
                (byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()),
                message.getAttachments().size(), 1, false,
                message.codePage);
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(2147418123L, 1L));
        attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, 
                attachment.getPropertyCount() + 4));
        message.getAttachments().addMapiAttachment(attachment);
    }

    /**
     * Saves the photo to vCard standard
     * 
     * @param contact vCard standard object model for contacts.
     */
    final void addToProperties(VCardPropertyList contact) {
        Preconditions.requireNonNull(contact, StringDecoder.decode(new byte[]{}));
        VCardPhoto photo = new VCardPhoto();
        photo.setPhotoType(photoTypeFromFormat(getPhotoImageFormat()));
        photo.setValueLocation(0);
        photo.setData((byte[]) Array.unboxing((Array) Array.boxing(getData()).deepClone()));
        contact.addItem(photo.toProperty(StringDecoder.decode(new byte[]{})));
    }

    /**
     * Converts MIME type to MapiContactPhotoImageFormat
     * 
     * @param mimeType MIME type
     * @return MAPI photo file format
     */
    static int formatFromMimeType(String mimeType) {
        if (StringHelper.isNullOrEmpty(mimeType)) {
            return -1;
        }
        switch (photoTypeNames.indexOf(StringHelper.normalize(mimeType))) {
        case 0:
            return 3;
        case 1:
            return 1;
        case 2:
            return 0;
        case 3:
            return 4;
        case 4:
            return 2;
        default:
            return -1;
        }
    }

    /**
     * Converts MapiContactPhotoImageFormat to MIME type
     * 
     * @param format MAPI photo file format
     * @return MIME type
     */
    static String mimeTypeFromFormat(int format) {
        if (format == MapiContactPhotoImageFormat.Undefined) {
            return MediaTypeNames.Application.OCTET;
        }
        switch (format) {
        case MapiContactPhotoImageFormat.Jpeg:
            return MediaTypeNames.Image.JPEG;
        case MapiContactPhotoImageFormat.Gif:
            return MediaTypeNames.Image.GIF;
        case MapiContactPhotoImageFormat.Wmf:
            return MediaTypeNames.Image.WMF;
        case MapiContactPhotoImageFormat.Bmp:
            return MediaTypeNames.Image.BMP;
        case MapiContactPhotoImageFormat.Tiff:
            return MediaTypeNames.Image.TIFF;
        default:
            return MediaTypeNames.Application.OCTET;
        }
    }

    /**
     * Converts vCard photo type to MapiContactPhotoImageFormat
     * 
     * @param photoType vCard photo type
     * @return MAPI photo file format
     */
    static int formatFromPhotoType(int photoType) {
        switch (photoType) {
        case 0:
            return MapiContactPhotoImageFormat.Gif;
        case 2:
            return MapiContactPhotoImageFormat.Wmf;
        case 3:
            return MapiContactPhotoImageFormat.Bmp;
        case 8:
            return MapiContactPhotoImageFormat.Tiff;
        case 11:
            return MapiContactPhotoImageFormat.Jpeg;
        default:
            return -1;
        }
    }

    /**
     * Converts MapiContactPhotoImageFormat to vCard photo type
     * 
     * @param format MAPI photo file format
     * @return vCard photo type
     */
    static int photoTypeFromFormat(int format) {
        switch (format) {
        case MapiContactPhotoImageFormat.Jpeg:
            return 11;
        case MapiContactPhotoImageFormat.Gif:
            return 0;
        case MapiContactPhotoImageFormat.Wmf:
            return 2;
        case MapiContactPhotoImageFormat.Bmp:
            return 3;
        case MapiContactPhotoImageFormat.Tiff:
            return 8;
        default:
            throw new NotSupportedException(StringHelper.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{EnumExtensions.toString(MapiContactPhotoImageFormat.class, format)}));
        }
    }

    private static final EnumIndexMap photoTypeNames = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
