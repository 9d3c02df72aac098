/*
 * Worker loop that takes entries from the owning TaskQueue's pending queue and processes them one
 * at a time until the queue's shutdown flag is set.
 */
package app.core;

public class QueueDrainTask implements Runnable {
   public final TaskQueue owner;

   public QueueDrainTask(TaskQueue queue) {
      super();
      this.owner = queue;
   }

   @Override
   public void run() {
      TaskQueue queue = this.owner;

      TaskQueue.Entry entry;
      while(!queue.shutdown) {
         try {
            entry = (TaskQueue.Entry)queue.pending.remove();
            queue.process(entry);
         } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
         }
      }

   }
}
