package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

abstract class EwsMessageFetcher extends EWSClient
{
	protected String serverUrl;
	protected boolean useSsl;
	protected String mailboxAddress;

	protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

	public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.create(stream, 0);

        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }

	}


	private void exportFolderTree(ExchangeFolderInfo source, PersonalStorage storage, FolderInfo target, int options)
	{
        if (source == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection parentNames = new StringCollection();

        FolderInfo targetFolder;

        if (target == null)
        {
            parentNames.addItem(source.getDisplayName());

            ExchangeFolderInfo parent = source;
            String mailboxRoot = this.getMailboxInfo().getRootUri();

            while (!StringUtils.isNullOrEmpty(parent.getParentUri()))
            {
                String oldParentId = parent.getParentUri();
                parent = this.getFolderInfo(parent.getParentUri());

                if (StringUtils.areEqual(mailboxRoot, parent.getUri()))
                {
                    break;
                }

                if (StringUtils.areEqual(parent.getUri(), parent.getParentUri()))
                {
                    break;
                }

                if (StringUtils.areEqual(oldParentId, parent.getParentUri()))
                {
                    break;
                }

                parentNames.addItem(parent.getDisplayName());
            }

            targetFolder = storage.getRootFolder();
            for (int i = parentNames.size() - 1; i >= 0; i--)
            {
                FolderInfo subfolder = targetFolder.getSubFolder(parentNames.get_Item(i));
                if (subfolder == null)
                {
                    subfolder = targetFolder.addSubFolder(parentNames.get_Item(i));
                }

                targetFolder = subfolder;
            }
        }
        else
        {
            FolderInfo sourceParent = target.getSubFolder(source.getDisplayName());
            if (sourceParent == null)
            {
                sourceParent = target.addSubFolder(source.getDisplayName());
            }

            targetFolder = sourceParent;
        }

        int pageSize = 100;
        int offset = 0;
        ExchangeMessagePageInfo page = this.listMessagesByPage(source.getUri(), pageSize);

        while (true)
        {
            if (page.getItems() != null && page.getItems().size() > 0)
            {
                for (MailMessage message : this.fetchMessages(page.getItems()))
                {
                    targetFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (page.getLastPage())
            {
                break;
            }

            offset = page.getPageOffset() + 1;

            page = this.listMessagesByPage(source.getUri(), pageSize, offset);
        }

        // bit 1: include subfolders
        if ((options & 1) == 1)
        {
            for (ExchangeFolderInfo info : this.listSubFolders(source.getUri()))
            {
                this.exportFolderTree(info, storage, targetFolder, options);
            }
        }
	}

	public boolean folderExists(String parentFolderUri, String name, ExchangeFolderInfo[] folder)
	{
        if (StringUtils.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfoCollection folders = this.listFoldersIn(parentFolderUri, name);
        folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
        return folders.size() > 0;
	}

	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (settings == null)
        {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo folder : settings.getFolders())
            {
                this.restoreFolder(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo folder : pst.getRootFolder().getSubFolders())
            {
                if (!StringUtils.areEqualWithComparison(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    this.restoreToFolder(pst, folder, this.getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
	}

	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo exchangeFolder, int options, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection parentNames = new StringCollection();
        parentNames.addItem(exchangeFolder.getDisplayName());

        ExchangeFolderInfo owaParent = exchangeFolder;
        String mailboxRoot = this.getMailboxInfo().getRootUri();

        while (!StringUtils.isNullOrEmpty(owaParent.getParentUri()))
        {
            owaParent = this.getFolderInfo(owaParent.getParentUri());
            if (StringUtils.areEqual(mailboxRoot, owaParent.getUri()))
                break;

            parentNames.addItem(owaParent.getDisplayName());
        }

        FolderInfo currentFolder = pst.getRootFolder();
        for (int i = parentNames.size() - 1; i >= 0; i--)
        {
            currentFolder = currentFolder.getSubFolder(parentNames.get_Item(i));
            if (currentFolder == null)
                return;
        }

        restoreFolderContents(pst, currentFolder, exchangeFolder, options, false, callback);
	}

	private void restoreToFolder(PersonalStorage pst, FolderInfo currentFolder, String exchangeFolderUri, int options, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (currentFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] exchangeFolderArray = { null };
        boolean exchangeFolderNotFound = !this.folderExists(exchangeFolderUri, currentFolder.getDisplayName(), exchangeFolderArray);
        ExchangeFolderInfo exchangeFolder = exchangeFolderArray[0];
        if (exchangeFolderNotFound)
        {
            this.createFolder(exchangeFolderUri, currentFolder.getDisplayName());
            exchangeFolderArray[0] = exchangeFolder;
            this.folderExists(exchangeFolderUri, currentFolder.getDisplayName(), exchangeFolderArray);
            exchangeFolder = exchangeFolderArray[0];
        }
        this.restoreFolderContents(pst, currentFolder, exchangeFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo currentFolder, ExchangeFolderInfo exchangeFolder, int options, boolean isChild, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (currentFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (callback != null)
        {
            callback.invoke(new ItemCallbackArgs(currentFolder));
        }

        FolderInfoCollection subfolders = currentFolder.getSubFolders();

        // bit 2: remove server folders that are missing in the storage
        if ((options & 2) == 2)
        {
            this.deleteMissingFolders(subfolders, this.listSubFolders(exchangeFolder.getUri()));
        }

        // bit 1: include subfolders
        if (isChild || (options & 1) == 1)
        {
            for (FolderInfo child : subfolders)
            {
                this.restoreToFolder(pst, child, exchangeFolder.getUri(), options, callback);
            }
        }

        Iterable<MessageInfo> messages = currentFolder.getContents();
        Iterable<ExchangeMessageInfo> exchangeMessages = this.listMessages(exchangeFolder.getUri());
        for (MessageInfo minfo : messages)
        {
            boolean found = false;
            MapiMessage msg = pst.extractMessage(minfo);
            for (ExchangeMessageInfo emsg : exchangeMessages)
            {
                found =
                    StringUtils.areEqual(emsg.getSubject(), msg.getSubject())
                    &&
                    (
                        DateTime.op_Equality(emsg.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) ||
                        DateTime.op_Equality(emsg.getMessageDate(), DateTime.MinValue)
                    );
                if (found)
                {
                    break;
                }
            }
            MailConversionOptions mcOptions = new MailConversionOptions();
            mcOptions.setConvertAsTnef(true);
            if (!found)
            {
                MailMessage mailMessage = msg.toMailMessage(mcOptions);
                if (callback != null)
                {
                    callback.invoke(new ItemCallbackArgs(mailMessage));
                }
                this.appendMessage(exchangeFolder.getUri(), mailMessage);
            }
        }

        // bit 4: remove server messages that are missing in the storage
        if ((options & 4) == 4)
        {
            com.aspose.email.system.collections.generic.List<String> idsToDelete = new com.aspose.email.system.collections.generic.List<String>();
            for (ExchangeMessageInfo emsg : exchangeMessages)
            {
                boolean found = false;
                for (MessageInfo minfo : messages)
                {
                    MapiMessage msg = pst.extractMessage(minfo);
                    if (
                            StringUtils.areEqual(emsg.getSubject(), msg.getSubject())
                            &&
                            (
                                DateTime.op_Equality(emsg.getMessageDate().toUniversalTime(), msg.getMessageDate().toUniversalTime()) ||
                                DateTime.op_Equality(emsg.getMessageDate(), DateTime.MinValue)
                            )
                        )
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    idsToDelete.addItem(emsg.getUniqueUri());
                }
            }
            this.deleteItems(idsToDelete, DeletionOptions.getDefault());
        }
	}

	private void deleteMissingFolders(FolderInfoCollection pstSubfolders, ExchangeFolderInfoCollection folders)
	{
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo ewsFolder : folders)
        {
            boolean found = false;

            for (FolderInfo folder : pstSubfolders)
            {
                if (StringUtils.areEqual(ewsFolder.getDisplayName(), folder.getDisplayName()))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                foldersToDelete.addItem(ewsFolder);
            }
        }

        this.deleteFolders(foldersToDelete, true);
	}

	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
        if (StringUtils.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        StringCollection users = new StringCollection();
        users.addItem(user);
        return this.checkUserAvailability(users, timeWindow).get_Item(0);
	}


	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
        if (users == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (timeWindow == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (users.size() == 0)
        {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[users.size()]);
        int i = 0;

        while (i < users.size())
        {
            MailboxData data = new MailboxData();
            request.getMailboxDataArray().add(data);
            data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            data.getEmail().setAddress(users.get_Item(i));
            data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
            i++;
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType response = this.createServiceBinding().getUserAvailability(request);

        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUserAvailabilityCollection availabilities = null;
        TextBuilder errors = null;

        availabilities = new ExchangeUserAvailabilityCollection();
        for (i = 0; i < response.getFreeBusyResponseArray().size(); i++)
        {
            FreeBusyResponseType busy = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);

            if (busy == null)
            {
                continue;
            }

            if (busy.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (errors == null)
                {
                    errors = new TextBuilder(StringDecoder.decode(new byte[]{}));
                }

                errors.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.box(busy.getResponseMessage().getResponseCode()),
                    busy.getResponseMessage().getMessageText()});
                continue;
            }

            availabilities.addItem(this.createUserAvailability(users.get_Item(i), busy.getFreeBusyView()));
        }

        if (errors != null)
        {
            throw new ExchangeException(errors.toString());
        }

        return availabilities;
	}

	private ExchangeUserAvailability createUserAvailability(String user, FreeBusyView freeBusyView)
	{
	    ExchangeUserAvailability result = new ExchangeUserAvailability();

	    if (StringUtils.isNullOrEmpty(user))
	    {
	        throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
	    }

	    if (freeBusyView == null)
	    {
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
	    }

	    result.setUser(user);

	    if (freeBusyView.getCalendarEventArray() != null)
	    {
	        for (CalendarEvent evt : freeBusyView.getCalendarEventArray().getCalendarEvent())
	        {
	            result.getCalendarAppointments().addItem(this.toCalendarEvent(evt));
	        }
	    }

	    if (freeBusyView.getWorkingHours() != null)
	    {
	        SerializableTimeZone serializableTimeZone = freeBusyView.getWorkingHours().getTimeZone();

	        result.setStandardTime(new TimeZoneTransitionRule(
	            serializableTimeZone.getStandardTime().getBias(),
	            serializableTimeZone.getStandardTime().getTime(),
	            serializableTimeZone.getStandardTime().getDayOrder(),
	            serializableTimeZone.getStandardTime().getMonth(),
	            serializableTimeZone.getStandardTime().getDayOfWeek().value(),
	            serializableTimeZone.getStandardTime().getYear()));

	        result.setDaylightTime(new TimeZoneTransitionRule(
	            serializableTimeZone.getDaylightTime().getBias(),
	            serializableTimeZone.getDaylightTime().getTime(),
	            serializableTimeZone.getDaylightTime().getDayOrder(),
	            serializableTimeZone.getDaylightTime().getMonth(),
	            serializableTimeZone.getDaylightTime().getDayOfWeek().value(),
	            serializableTimeZone.getDaylightTime().getYear()));
	        result.setBias(serializableTimeZone.getBias());

	        for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
	        {
	            TimeSpan startTime = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();
	            TimeSpan endTime = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();

	            for (DayOfWeekType dayOfWeek : workingPeriod.getDayOfWeek())
	            {
	                switch (DEFAULT_SCHEMA.getIndex(StringUtils.toLower(dayOfWeek.value())))
	                {
	                    case 0:
	                        for (int dayN = 0; dayN <= 6; dayN++)
	                        {
	                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(dayN, startTime.Clone(), endTime.Clone()));
	                        }
	                        break;
	                    case 1:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 2:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 3:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 4:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 5:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 6:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 7:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 8:
	                        for (int dayN = 1; dayN < 6; dayN++)
	                        {
	                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(dayN, startTime.Clone(), endTime.Clone()));
	                        }
	                        break;
	                    case 9:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
	                        break;
	                }
	            }
	        }
	    }

	    return result;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent schemaEvent)
	{
        if (schemaEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStart(DateTime.specifyKind(XmlDateConverter.fromXmlCalendar(schemaEvent.getStartTime()), 1L).toLocalTime().Clone());
        result.getDuration().setEnd(DateTime.specifyKind(XmlDateConverter.fromXmlCalendar(schemaEvent.getEndTime()), 1L).toLocalTime().Clone());
        result.setBusyness(toLegacyFreeBusyStatus(schemaEvent.getBusyType()));

        if (schemaEvent.getCalendarEventDetails() != null)
        {
            result.setSubject(schemaEvent.getCalendarEventDetails().getSubject());
            result.setLocation(schemaEvent.getCalendarEventDetails().getLocation());
        }

        return result;
    }
}
