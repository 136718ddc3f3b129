package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Converts a task between its Exchange Web Services item ({@link TaskType}), {@link MapiTask}
 * and {@link ExchangeTask}.
 */
class TaskConverter {
    private MapiTask mapiTask;
    private ExchangeTask exchangeTask;
    private TaskType item;

    TaskConverter(MapiTask task) {
        this.mapiTask = task;
    }

    TaskConverter(ExchangeTask task) {
        this.exchangeTask = task;
    }

    /**
     * The time zone id is not needed: the item's times are UTC times with their offset.
     */
    TaskConverter(ExchangeTask task, String timeZoneId) {
        this(task);
    }

    TaskConverter(TaskType item, String timeZoneId) {
        this.item = item;
    }

    /**
     * Gets the EWS status of an {@link ExchangeTaskStatus} value.
     */
    static TaskStatusType toTaskStatus(int status) {
        switch (status) {
            case ExchangeTaskStatus.Completed:
                return TaskStatusType.COMPLETED;
            case ExchangeTaskStatus.Deferred:
                return TaskStatusType.DEFERRED;
            case ExchangeTaskStatus.InProgress:
                return TaskStatusType.IN_PROGRESS;
            case ExchangeTaskStatus.WaitingOnOthers:
                return TaskStatusType.WAITING_ON_OTHERS;
            default:
                return TaskStatusType.NOT_STARTED;
        }
    }

    private static int toExchangeTaskStatus(TaskStatusType status) {
        switch (status) {
            case COMPLETED:
                return ExchangeTaskStatus.Completed;
            case DEFERRED:
                return ExchangeTaskStatus.Deferred;
            case IN_PROGRESS:
                return ExchangeTaskStatus.InProgress;
            case WAITING_ON_OTHERS:
                return ExchangeTaskStatus.WaitingOnOthers;
            default:
                return ExchangeTaskStatus.NotStarted;
        }
    }

    private static TaskStatusType fromMapiTaskStatus(int status) {
        switch (status) {
            case MapiTaskStatus.InProgress:
                return TaskStatusType.IN_PROGRESS;
            case MapiTaskStatus.Complete:
                return TaskStatusType.COMPLETED;
            case MapiTaskStatus.Waiting:
                return TaskStatusType.WAITING_ON_OTHERS;
            case MapiTaskStatus.Deferred:
                return TaskStatusType.DEFERRED;
            default:
                return TaskStatusType.NOT_STARTED;
        }
    }

    private static int toMapiTaskStatus(TaskStatusType status) {
        switch (status) {
            case IN_PROGRESS:
                return MapiTaskStatus.InProgress;
            case COMPLETED:
                return MapiTaskStatus.Complete;
            case WAITING_ON_OTHERS:
                return MapiTaskStatus.Waiting;
            case DEFERRED:
                return MapiTaskStatus.Deferred;
            default:
                return MapiTaskStatus.NotStarted;
        }
    }

    /**
     * Gets the EWS item of the task.
     */
    TaskType toTaskType() {
        if (item != null) {
            return item;
        }
        return mapiTask != null ? fromMapiTask(mapiTask) : fromExchangeTask(exchangeTask);
    }

    /**
     * Gets the EWS item of the task with its item id.
     */
    TaskType toItem() {
        TaskType result = toTaskType();
        String uri = mapiTask != null ? mapiTask.getItemId() : exchangeTask != null ? exchangeTask.getUniqueUri() : null;
        if (result.getItemId() == null && !StringUtils.isNullOrEmpty(uri)) {
            result.setItemId(EwsMessageFetcher.parseItemIdOrThrow(uri));
        }
        return result;
    }

    /**
     * Converts the Exchange task to a MAPI task.
     */
    MapiTask convert() {
        return toMapiTask();
    }

    MapiTask toMapiTask() {
        if (mapiTask != null) {
            return mapiTask;
        }
        TaskType source = toTaskType();
        MapiTask result = new MapiTask();
        result.setSubject(source.getSubject() != null ? source.getSubject() : StringUtils.EMPTY);
        if (source.getBody() != null && source.getBody().getValue() != null) {
            if (source.getBody().getBodyType() == BodyTypeType.HTML) {
                result.setBodyContent(source.getBody().getValue(), 1);
            } else {
                result.setBody(source.getBody().getValue());
            }
        }
        if (source.getStartDateSpecified()) {
            result.setStartDate(DateTime.toJava(XmlDateConverter.fromXmlCalendar(source.getStartDate())));
        }
        if (source.getDueDateSpecified()) {
            result.setDueDate(DateTime.toJava(XmlDateConverter.fromXmlCalendar(source.getDueDate())));
        }
        if (source.getCompleteDateSpecified()) {
            result.setDateCompleted(DateTime.toJava(XmlDateConverter.fromXmlCalendar(source.getCompleteDate())));
        }
        if (source.getPercentCompleteSpecified()) {
            result.setPercentComplete((int) Math.round(source.getPercentComplete()));
        }
        if (source.getStatusSpecified()) {
            result.setStatus(toMapiTaskStatus(source.getStatus()));
        }
        if (source.getActualWorkSpecified()) {
            result.setActualEffort(source.getActualWork());
        }
        if (source.getTotalWorkSpecified()) {
            result.setEstimatedEffort(source.getTotalWork());
        }
        if (source.getBillingInformation() != null) {
            result.setBilling(source.getBillingInformation());
        }
        if (source.getMileage() != null) {
            result.setMileage(source.getMileage());
        }
        if (source.getCompaniesSpecified()) {
            result.setCompanies(source.getCompaniesArray());
        }
        if (source.getCategoriesArray() != null) {
            result.setCategories(source.getCategoriesArray());
        }
        if (source.isReminderIsSet() != null) {
            result.setReminderSet(source.isReminderIsSet());
        }
        if (source.getReminderDueBySpecified()) {
            result.setReminderTime(DateTime.toJava(XmlDateConverter.fromXmlCalendar(source.getReminderDueBy())));
        }
        return result;
    }

    ExchangeTask toExchangeTask() {
        if (exchangeTask != null) {
            return exchangeTask;
        }
        TaskType source = toTaskType();
        ExchangeTask result = new ExchangeTask();
        result.setSubject(source.getSubject());
        if (source.getBody() != null) {
            result.setBody(source.getBody().getValue());
            result.setBodyHtml(source.getBody().getBodyType() == BodyTypeType.HTML);
        }
        if (source.getStartDateSpecified()) {
            result.setStartDateTime(XmlDateConverter.fromXmlCalendar(source.getStartDate()));
        }
        if (source.getDueDateSpecified()) {
            result.setDueDateTime(XmlDateConverter.fromXmlCalendar(source.getDueDate()));
        }
        if (source.getCompleteDateSpecified()) {
            result.setCompletionDateTime(XmlDateConverter.fromXmlCalendar(source.getCompleteDate()));
        }
        if (source.getPercentCompleteSpecified()) {
            result.setPercentComplete(source.getPercentComplete().floatValue());
        }
        if (source.getStatusSpecified()) {
            result.setStatus(toExchangeTaskStatus(source.getStatus()));
        }
        if (source.getActualWorkSpecified()) {
            result.setActualWork(source.getActualWork());
        }
        if (source.getTotalWorkSpecified()) {
            result.setTotalWork(source.getTotalWork());
        }
        result.setBillingInformation(source.getBillingInformation());
        result.setMileage(source.getMileage());
        if (source.getCompaniesSpecified()) {
            StringCollection companies = new StringCollection();
            for (String company : source.getCompaniesArray()) {
                companies.addItem(company);
            }
            result.setCompanies(companies);
        }
        if (source.getImportanceSpecified()) {
            result.setPriority(source.getImportance() == ImportanceChoicesType.LOW ? 1
                    : source.getImportance() == ImportanceChoicesType.HIGH ? 2 : 0);
        }
        if (source.getReminderDueBySpecified()) {
            result.setReminderDateTime(XmlDateConverter.fromXmlCalendar(source.getReminderDueBy()));
        }
        if (source.getItemId() != null) {
            result.setUniqueUri(EwsMessageFetcher.formatItemId(source.getItemId()));
        }
        return result;
    }

    private static TaskType fromMapiTask(MapiTask task) {
        TaskType result = new TaskType();
        result.setSubject(task.getSubject());
        result.setBody(toBody(task.getBodyHtml(), task.getBody()));
        result.setStartDate(toXml(DateTime.fromJava(task.getStartDate())));
        result.setDueDate(toXml(DateTime.fromJava(task.getDueDate())));
        result.setCompleteDate(toXml(DateTime.fromJava(task.getDateCompleted())));
        result.setPercentComplete((double) task.getPercentComplete());
        result.setStatus(fromMapiTaskStatus(task.getStatus()));
        result.setActualWork(task.getActualEffort());
        result.setTotalWork(task.getEstimatedEffort());
        result.setBillingInformation(task.getBilling());
        result.setMileage(task.getMileage());
        if (task.getCompanies() != null && task.getCompanies().length > 0) {
            result.setCompanies(task.getCompanies());
        }
        result.setReminderIsSet(task.getReminderSet());
        if (task.getReminderSet()) {
            result.setReminderDueBy(toXml(DateTime.fromJava(task.getReminderTime())));
        }
        return result;
    }

    private static TaskType fromExchangeTask(ExchangeTask task) {
        TaskType result = new TaskType();
        result.setSubject(task.getSubject());
        result.setBody(task.isBodyHtml() ? toBody(task.getBody(), null) : toBody(null, task.getBody()));
        result.setStartDate(toXml(task.getStartDateTime()));
        result.setDueDate(toXml(task.getDueDateTime()));
        result.setCompleteDate(toXml(task.getCompletionDateTime()));
        result.setPercentComplete((double) task.getPercentComplete());
        result.setStatus(toTaskStatus(task.getStatus()));
        result.setActualWork(task.getActualWork());
        result.setTotalWork(task.getTotalWork());
        result.setBillingInformation(task.getBillingInformation());
        result.setMileage(task.getMileage());
        if (task.getCompanies() != null && task.getCompanies().size() > 0) {
            String[] companies = new String[task.getCompanies().size()];
            for (int i = 0; i < companies.length; i++) {
                companies[i] = task.getCompanies().get_Item(i);
            }
            result.setCompanies(companies);
        }
        result.setImportance(task.getPriority() == 1 ? ImportanceChoicesType.LOW
                : task.getPriority() == 2 ? ImportanceChoicesType.HIGH : ImportanceChoicesType.NORMAL);
        if (DateTime.op_Inequality(task.getReminderDateTime(), DateTime.MinValue)) {
            result.setReminderIsSet(true);
            result.setReminderDueBy(toXml(task.getReminderDateTime()));
        }
        return result;
    }

    static BodyType toBody(String html, String text) {
        if (!StringUtils.isNullOrEmpty(html)) {
            BodyType body = new BodyType();
            body.setBodyType1(BodyTypeType.HTML);
            body.setValue(html);
            return body;
        }
        if (!StringUtils.isNullOrEmpty(text)) {
            BodyType body = new BodyType();
            body.setBodyType1(BodyTypeType.TEXT);
            body.setValue(text);
            return body;
        }
        return null;
    }

    // MinValue (no date) stays unset
    private static XMLGregorianCalendar toXml(DateTime value) {
        return value == null || DateTime.op_Equality(value, DateTime.MinValue) ? null : XmlDateConverter.toXmlCalendar(value);
    }
}
