package app.device;

// Tracks a recently used address and when it was last used
public class RecentAddress {
     private String address;
     /**
      * Epoch milliseconds, set at construction; boxed, so the setter can store null.
      */
     private Long lastUsedDate;

     public RecentAddress(String address) {
         this.address = address;
         this.lastUsedDate = System.currentTimeMillis();
     }

    public String getAddress() {
         return address;
     }

    public Long getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(Long lastUsedDate) {
         this.lastUsedDate = lastUsedDate;
    }
}
